/*
 * Wraps one inflated layout so its PinchImageView and toolbar are held in final, non-null fields;
 * the static inflate methods create the view tree, and bind checks both children before the
 * private constructor runs.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.pinchview.PinchImageView;

/**
 * Binding for activity_image_full: the full-screen picture (imageViewFull) under its toolbar.
 */
public final class ActivityImageFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinchImageView imageViewFull;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImageFullBinding(@NonNull LinearLayout rootView,
      @NonNull PinchImageView imageViewFull, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewFull = imageViewFull;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no container
    // to be resolved against until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order and any null breaks out with id still set; for
    // example, if imageViewFull is found but toolbar is not, id is R.id.toolbar and the message
    // names that id.
    missingId: {
      id = R.id.imageViewFull;
      PinchImageView imageViewFull = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFull == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityImageFullBinding((LinearLayout) rootView, imageViewFull, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
