/*
 * Binds the landscape calculator layout, whose only bound view is its LinearLayout root; bind does
 * no id lookups and just wraps the given view.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class ActivityCalculatorLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  private ActivityCalculatorLandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's root; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_calculator_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorLandBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the linearlayout view, so both fields refer to the same object; a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout linearlayout = (LinearLayout) rootView;

    return new ActivityCalculatorLandBinding((LinearLayout) rootView, linearlayout);
  }
}
