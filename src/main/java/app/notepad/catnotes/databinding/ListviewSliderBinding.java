/*
 * Binds a horizontal scroll row whose only required child is a LinearLayout. inflate creates the
 * tree and bind checks for that child before building the instance, throwing with the id name if
 * it is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * View binding for R.layout.listview_slider
 *
 * This binding inflates a horizontal scroll container that wraps a
 * LinearLayout with id `slider_content`.
 */
public final class ListviewSliderBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout sliderContent;

  /**
   * Only bind calls this, after the child is known to be non-null.
   */
  private ListviewSliderBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout sliderContent) {
    this.rootView = rootView;
    this.sliderContent = sliderContent;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only lends layout params. addView then attaches
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSliderBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure always reports slider_content.
    int id = R.id.slider_content;
    missingId:
    {
      LinearLayout sliderContent = ViewBindings.findChildViewById(rootView, id);
      if (sliderContent == null) {
        break missingId;
      }
      // The cast requires the layout root to be a HorizontalScrollView.
      return new ListviewSliderBinding((HorizontalScrollView) rootView, sliderContent);
    }

    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
