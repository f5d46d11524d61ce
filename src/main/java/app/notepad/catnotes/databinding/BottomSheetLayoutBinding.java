/*
 * Gives typed access to the views of bottom_sheet_layout: a notification Switch, a reminder Switch
 * and a reminder time TextView under a LinearLayout root. inflate builds the tree and calls bind,
 * which looks up each view by id and returns a binding only if all three are found. It attaches no
 * listeners and reads no switch state.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final TextView reminderTime;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Switch notificationSwitch, @NonNull Switch reminderSwitch,
      @NonNull TextView reminderTime) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
    this.reminderSwitch = reminderSwitch;
    this.reminderTime = reminderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    // Attaching here, rather than inside inflate, means bind always receives the inflated layout
    // root itself and not the parent. A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out, skipping the return, and falls to the throw below with id still
    // set to that view's id. The order checked is notification switch, reminder switch, then
    // reminder time.
    missingId: {
      id = R.id.notification_switch;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminder_switch;
      Switch reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, notificationSwitch,
          reminderSwitch, reminderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
