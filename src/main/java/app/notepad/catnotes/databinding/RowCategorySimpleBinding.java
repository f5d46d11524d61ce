/*
 * Binds the simple category row with a MaterialRippleLayout root: bind finds the image, inner
 * LinearLayout and name text beneath it in that order and stops at the first missing one with a
 * NullPointerException that names it. inflate reads R.layout.row_category_simple and passes the
 * result to bind.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.balysv.materialripple.MaterialRippleLayout;

public final class RowCategorySimpleBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Inner LinearLayout found by R.id.lyt_parent, distinct from the ripple root.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView name;

  private RowCategorySimpleBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout lytParent, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.lytParent = lytParent;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategorySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachment false lets the root take the parent's layout parameters;
   * addView runs only when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static RowCategorySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategorySimpleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // E.g. if image is found and lyt_parent is not, the break leaves id at R.id.lyt_parent, and
    // name is never looked up.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a MaterialRippleLayout throws ClassCastException here, after all three
      // children were found.
      return new RowCategorySimpleBinding((MaterialRippleLayout) rootView, image, lytParent, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
