/*
 * Binds the portrait calculator layout: a LinearLayout root, referenced again as linearlayout, and
 * the CalculatorPadViewPager found by the pad_pager id below it. inflate builds the tree and
 * delegates to bind, which throws an exception if the pager is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.calculator3.CalculatorPadViewPager;
import app.notepad.catnotes.R;

public final class ActivityCalculatorPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final CalculatorPadViewPager padPager;

  private ActivityCalculatorPortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull CalculatorPadViewPager padPager) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.padPager = padPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_calculator_port, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorPortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The root doubles as linearlayout; because the cast comes first, a root of another type
      // throws ClassCastException before the pager lookup.
      LinearLayout linearlayout = (LinearLayout) rootView;

      id = R.id.pad_pager;
      CalculatorPadViewPager padPager = ViewBindings.findChildViewById(rootView, id);
      // A null here sends control to the error path, which names pad_pager, e.g.
      // app.notepad.catnotes:id/pad_pager.
      if (padPager == null) {
        break missingId;
      }

      return new ActivityCalculatorPortBinding((LinearLayout) rootView, linearlayout, padPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
