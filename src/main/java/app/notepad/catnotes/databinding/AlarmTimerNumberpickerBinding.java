/*
 * Gives typed access to the hours, minutes and seconds NumberPickers in the
 * alarm_timer_numberpicker layout, whose root is a LinearLayout. inflate builds the tree and hands
 * it to bind, which finds each picker by id. bind either returns a binding holding all three or
 * throws. It sets no picker ranges or values.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class AlarmTimerNumberpickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker timerNumberpickerHours;

  @NonNull
  public final NumberPicker timerNumberpickerMinutes;

  @NonNull
  public final NumberPicker timerNumberpickerSeconds;

  private AlarmTimerNumberpickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker timerNumberpickerHours, @NonNull NumberPicker timerNumberpickerMinutes,
      @NonNull NumberPicker timerNumberpickerSeconds) {
    this.rootView = rootView;
    this.timerNumberpickerHours = timerNumberpickerHours;
    this.timerNumberpickerMinutes = timerNumberpickerMinutes;
    this.timerNumberpickerSeconds = timerNumberpickerSeconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimerNumberpickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTimerNumberpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_timer_numberpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimerNumberpickerBinding bind(@NonNull View rootView) {
    int id;
    // Pickers are looked up hours, then minutes, then seconds. For example, with minutes and
    // seconds both missing, the break after the minutes lookup leaves id at
    // timer_numberpicker_minutes, and that name is reported.
    missingId: {
      id = R.id.timer_numberpicker_hours;
      NumberPicker timerNumberpickerHours = ViewBindings.findChildViewById(rootView, id);
      if (timerNumberpickerHours == null) {
        break missingId;
      }

      id = R.id.timer_numberpicker_minutes;
      NumberPicker timerNumberpickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timerNumberpickerMinutes == null) {
        break missingId;
      }

      id = R.id.timer_numberpicker_seconds;
      NumberPicker timerNumberpickerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (timerNumberpickerSeconds == null) {
        break missingId;
      }

      // All three pickers are non-null here. Casting rootView throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new AlarmTimerNumberpickerBinding((LinearLayout) rootView, timerNumberpickerHours,
          timerNumberpickerMinutes, timerNumberpickerSeconds);
    }
    // getResourceName converts the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
