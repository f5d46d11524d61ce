/*
 * Gives typed access to the large, medium and small ImageButtons of the brush_size layout, whose
 * root is a LinearLayout. inflate builds the tree and passes it to bind, which finds the buttons
 * by id and throws if one is missing. No sizes or click handlers are set here.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class BrushSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton large;

  @NonNull
  public final ImageButton medium;

  @NonNull
  public final ImageButton small;

  private BrushSizeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton large,
      @NonNull ImageButton medium, @NonNull ImageButton small) {
    this.rootView = rootView;
    this.large = large;
    this.medium = medium;
    this.small = small;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brush_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushSizeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go large, medium, then small, and id is overwritten before each one. When the block
    // breaks, the message names the first missing button in that order; for example, medium if
    // medium and small are both absent.
    missingId: {
      id = R.id.large;
      ImageButton large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.medium;
      ImageButton medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.small;
      ImageButton small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BrushSizeBinding((LinearLayout) rootView, large, medium, small);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
