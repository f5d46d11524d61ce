/*
 * Gives typed access to one timer row from alarm_timer_list_item: a countdown TextView, pause and
 * stop ImageButtons, and the LinearLayout root. inflate builds the row and calls bind, which finds
 * the three children by id in order and throws, naming the first one absent. A binding that is
 * returned therefore has every field set.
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

public final class AlarmTimerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timerItemCountdownText;

  @NonNull
  public final ImageButton timerItemPauseButton;

  @NonNull
  public final ImageButton timerItemStopButton;

  @NonNull
  public final LinearLayout timerListItem;

  private AlarmTimerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timerItemCountdownText, @NonNull ImageButton timerItemPauseButton,
      @NonNull ImageButton timerItemStopButton, @NonNull LinearLayout timerListItem) {
    this.rootView = rootView;
    this.timerItemCountdownText = timerItemCountdownText;
    this.timerItemPauseButton = timerItemPauseButton;
    this.timerItemStopButton = timerItemStopButton;
    this.timerListItem = timerListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTimerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the row when attachToParent
    // is true, and throws if parent is null.
    View root = inflater.inflate(R.layout.alarm_timer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run countdown text, then pause button, then stop button. If both buttons are
    // missing, only the pause button id is reported, because the block breaks at the first null.
    missingId: {
      id = R.id.timer_item_countdown_text;
      TextView timerItemCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (timerItemCountdownText == null) {
        break missingId;
      }

      id = R.id.timer_item_pause_button;
      ImageButton timerItemPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (timerItemPauseButton == null) {
        break missingId;
      }

      id = R.id.timer_item_stop_button;
      ImageButton timerItemStopButton = ViewBindings.findChildViewById(rootView, id);
      if (timerItemStopButton == null) {
        break missingId;
      }

      // timerListItem is the root rather than a child, so it needs no lookup; it and rootView
      // refer to the same LinearLayout.
      LinearLayout timerListItem = (LinearLayout) rootView;

      return new AlarmTimerListItemBinding((LinearLayout) rootView, timerItemCountdownText,
          timerItemPauseButton, timerItemStopButton, timerListItem);
    }
    // This is reached only through a break, so id holds the missing view's id. The exception
    // thrown is a NullPointerException that carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
