/*
 * Binds the category icon row: bind finds the icon image and the radio button under the
 * LinearLayout root and exposes that same root a second time as lytParent. inflate reads
 * R.layout.row_category_icon and passes its root to bind.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class RowCategoryIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * The same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RadioButton radioSelected;

  private RowCategoryIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull LinearLayout lytParent, @NonNull RadioButton radioSelected) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.lytParent = lytParent;
    this.radioSelected = radioSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryIconBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // lytParent comes straight from the root with no lookup, so id keeps R.id.image_icon; a root
      // that is not a LinearLayout throws ClassCastException rather than the missing-view
      // exception.
      LinearLayout lytParent = (LinearLayout) rootView;

      // If this lookup fails, the message names R.id.radioSelected, since image_icon was already
      // found.
      id = R.id.radioSelected;
      RadioButton radioSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioSelected == null) {
        break missingId;
      }

      return new RowCategoryIconBinding((LinearLayout) rootView, imageIcon, lytParent,
          radioSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
