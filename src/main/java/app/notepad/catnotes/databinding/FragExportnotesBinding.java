/*
 * Binds the frag_exportnotes layout to typed fields, so callers reach its buttons, spinner, grid
 * and text views without looking each one up. Both inflate overloads build the view tree and hand
 * its root to bind. bind resolves all ten required IDs under that root, turns the divider view
 * into its own nested binding and passes everything to the private constructor. The fields keep
 * pointing at the views found at binding time.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only through bind, which checks every view before constructing, so every public
 * field is non-null.
 */
public final class FragExportnotesBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts the incoming root to RelativeLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnsaveallnotes;

  @NonNull
  public final MaterialButton btnsavenotesbycat;

  /**
   * Holds the nested binding made from the view with ID dividerlayout, not that view itself.
   */
  @NonNull
  public final DividerGrayBinding dividerlayout;

  @NonNull
  public final GridLayout gridviev;

  @NonNull
  public final Spinner spinnerThemes;

  @NonNull
  public final TextView textViewColorTheme;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromDatePicker;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToDatePicker;

  private FragExportnotesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnsaveallnotes, @NonNull MaterialButton btnsavenotesbycat,
      @NonNull DividerGrayBinding dividerlayout, @NonNull GridLayout gridviev,
      @NonNull Spinner spinnerThemes, @NonNull TextView textViewColorTheme,
      @NonNull TextView tvFrom, @NonNull TextView tvFromDatePicker, @NonNull TextView tvTo,
      @NonNull TextView tvToDatePicker) {
    this.rootView = rootView;
    this.btnsaveallnotes = btnsaveallnotes;
    this.btnsavenotesbycat = btnsavenotesbycat;
    this.dividerlayout = dividerlayout;
    this.gridviev = gridviev;
    this.spinnerThemes = spinnerThemes;
    this.textViewColorTheme = textViewColorTheme;
    this.tvFrom = tvFrom;
    this.tvFromDatePicker = tvFromDatePicker;
    this.tvTo = tvTo;
    this.tvToDatePicker = tvToDatePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are left unresolved and the root is not
   * attached anywhere.
   */
  @NonNull
  public static FragExportnotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragExportnotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives inflate the parent only to resolve the root's layout params and keeps attachToRoot
    // false, so inflate returns the layout root for bind rather than parent, and attaching happens
    // in one place below.
    View root = inflater.inflate(R.layout.frag_exportnotes, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragExportnotesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnsaveallnotes;
      MaterialButton btnsaveallnotes = ViewBindings.findChildViewById(rootView, id);
      if (btnsaveallnotes == null) {
        break missingId;
      }

      id = R.id.btnsavenotesbycat;
      MaterialButton btnsavenotesbycat = ViewBindings.findChildViewById(rootView, id);
      if (btnsavenotesbycat == null) {
        break missingId;
      }

      id = R.id.dividerlayout;
      // Kept as a plain View because it goes to DividerGrayBinding.bind instead of being stored
      // directly.
      View dividerlayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerlayout == null) {
        break missingId;
      }
      DividerGrayBinding binddividerlayout = DividerGrayBinding.bind(dividerlayout);

      id = R.id.gridviev;
      GridLayout gridviev = ViewBindings.findChildViewById(rootView, id);
      if (gridviev == null) {
        break missingId;
      }

      id = R.id.spinner_themes;
      Spinner spinnerThemes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerThemes == null) {
        break missingId;
      }

      id = R.id.textViewColorTheme;
      TextView textViewColorTheme = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorTheme == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFromDatePicker;
      TextView tvFromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDatePicker == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToDatePicker;
      TextView tvToDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvToDatePicker == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragExportnotesBinding((RelativeLayout) rootView, btnsaveallnotes,
          btnsavenotesbycat, binddividerlayout, gridviev, spinnerThemes, textViewColorTheme, tvFrom,
          tvFromDatePicker, tvTo, tvToDatePicker);
    }
    // id still holds the ID of the lookup that broke out: with btnsaveallnotes present but
    // btnsavenotesbycat absent, the message names btnsavenotesbycat and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
