/*
 * Binds the tablet portrait calculator layout; like the landscape variant, it exposes only the
 * LinearLayout root, once through getRoot and once as linearlayout.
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

public final class ActivityCalculatorTabletPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  private ActivityCalculatorTabletPortBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCalculatorTabletPortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorTabletPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_calculator_tablet_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorTabletPortBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, with rootView as the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast is the only check and throws ClassCastException for a
    // root that is not a LinearLayout.
    LinearLayout linearlayout = (LinearLayout) rootView;

    return new ActivityCalculatorTabletPortBinding((LinearLayout) rootView, linearlayout);
  }
}
