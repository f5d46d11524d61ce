/*
 * Binds the category row layout, which has a MaterialRippleLayout root: bind finds the counter
 * text, image, inner LinearLayout and name text under it, checking them in that order and throwing
 * a NullPointerException that names the first one missing. inflate reads R.layout.row_category and
 * feeds its root to bind.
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

public final class RowCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView image;

  /**
   * Inner LinearLayout found by R.id.lyt_parent, separate from the ripple root.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView name;

  private RowCategoryBinding(@NonNull MaterialRippleLayout rootView, @NonNull TextView counter,
      @NonNull ImageView image, @NonNull LinearLayout lytParent, @NonNull TextView name) {
    this.rootView = rootView;
    this.counter = counter;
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
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A missing view breaks out here with id set to that view; if only name is absent, the three
    // earlier lookups succeed and the message names R.id.name.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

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

      return new RowCategoryBinding((MaterialRippleLayout) rootView, counter, image, lytParent,
          name);
    }
    // getResourceName gives the readable resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
