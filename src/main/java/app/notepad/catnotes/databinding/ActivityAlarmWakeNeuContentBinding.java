/*
 * Binds the alarm wake content layout: a LinearLayout root holding alarm-off and snooze image
 * buttons plus two text views. bind finds each child by id under the root and stores it in a final
 * field, and the inflate overloads only create the view tree and delegate to bind. No setter
 * exists, so the references stay fixed after construction.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class ActivityAlarmWakeNeuContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alarmoffButton;

  @NonNull
  public final TextView muted;

  @NonNull
  public final ImageButton snoozeButton;

  @NonNull
  public final TextView timertext;

  private ActivityAlarmWakeNeuContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alarmoffButton, @NonNull TextView muted, @NonNull ImageButton snoozeButton,
      @NonNull TextView timertext) {
    this.rootView = rootView;
    this.alarmoffButton = alarmoffButton;
    this.muted = muted;
    this.snoozeButton = snoozeButton;
    this.timertext = timertext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmWakeNeuContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmWakeNeuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the inflated root rather than parent; attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_alarm_wake_neu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmWakeNeuContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Four lookups run in field order; the first null breaks to the error path after the block, so
    // the later ids are not checked.
    missingId: {
      id = R.id.alarmoffButton;
      ImageButton alarmoffButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmoffButton == null) {
        break missingId;
      }

      id = R.id.muted;
      TextView muted = ViewBindings.findChildViewById(rootView, id);
      if (muted == null) {
        break missingId;
      }

      id = R.id.snoozeButton;
      ImageButton snoozeButton = ViewBindings.findChildViewById(rootView, id);
      if (snoozeButton == null) {
        break missingId;
      }

      id = R.id.timertext;
      TextView timertext = ViewBindings.findChildViewById(rootView, id);
      if (timertext == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ActivityAlarmWakeNeuContentBinding((LinearLayout) rootView, alarmoffButton, muted,
          snoozeButton, timertext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
