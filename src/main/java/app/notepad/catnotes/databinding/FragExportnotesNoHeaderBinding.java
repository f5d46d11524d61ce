/*
 * Binds the frag_exportnotes_no_header layout with the same ten IDs, view types and field names as
 * the frag_exportnotes binding, so that layout must define every one of them too. inflate produces
 * the tree, and bind walks the IDs in a fixed order and stops at the first absent one. On success
 * the private constructor stores each view in a final field, and getRoot hands back the
 * RelativeLayout that bind received.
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
 * There is no public constructor: bind is the single entry point, and it builds an instance only
 * after every lookup has returned a view.
 */
public final class FragExportnotesNoHeaderBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; a layout whose root is not a RelativeLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnsaveallnotes;

  @NonNull
  public final MaterialButton btnsavenotesbycat;

  /**
   * A nested binding built from the dividerlayout view rather than the view itself.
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

  private FragExportnotesNoHeaderBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragExportnotesNoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout params from XML unresolved and the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragExportnotesNoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, not parent; parent still
    // supplies layout params, and attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.frag_exportnotes_no_header, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragExportnotesNoHeaderBinding bind(@NonNull View rootView) {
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
      // Typed as View because the divider is only needed as input to its nested binding on the
      // next step.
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

      // The lookup ID has an underscore, spinner_themes, while the field is spinnerThemes.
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

      // All ten views were found by this point, so each constructor argument is non-null.
      return new FragExportnotesNoHeaderBinding((RelativeLayout) rootView, btnsaveallnotes,
          btnsavenotesbycat, binddividerlayout, gridviev, spinnerThemes, textViewColorTheme, tvFrom,
          tvFromDatePicker, tvTo, tvToDatePicker);
    }
    // Because id is set before every lookup, it names the failed one: if gridviev is missing, the
    // six views after it are never searched and the message reports gridviev.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the ID in the package:type/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
