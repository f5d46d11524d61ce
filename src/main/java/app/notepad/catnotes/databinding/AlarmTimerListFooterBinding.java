/*
 * Wraps the alarm_timer_list_footer layout, whose root is the only view it exposes. inflate builds
 * the layout and calls bind, which does no child lookups and only casts the root.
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

public final class AlarmTimerListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timerListFooter;

  private AlarmTimerListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timerListFooter) {
    this.rootView = rootView;
    this.timerListFooter = timerListFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimerListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTimerListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_timer_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimerListFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only point where a null rootView is turned into a
    // NullPointerException carrying a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timerListFooter and rootView are the same object. The cast throws ClassCastException if the
    // root is not a LinearLayout.
    LinearLayout timerListFooter = (LinearLayout) rootView;

    return new AlarmTimerListFooterBinding((LinearLayout) rootView, timerListFooter);
  }
}
