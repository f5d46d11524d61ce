/*
 * Holds direct references to the views of the alarm wake-lock screen: a RelativeLayout root with
 * cancel and snooze buttons, an app bar, a coordinator layout, a header LinearLayout and a
 * toolbar. Both inflate overloads end in bind, which looks up each child by id once and stores it
 * in a final field, so a built object never has a null field. A missing id stops construction with
 * an exception rather than yielding a partial binding.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAlarmWakeLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button alarmWakeLockCancel;

  @NonNull
  public final Button alarmWakeLockSnooze;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final LinearLayout headImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAlarmWakeLockBinding(@NonNull RelativeLayout rootView,
      @NonNull Button alarmWakeLockCancel, @NonNull Button alarmWakeLockSnooze,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinatorlayout,
      @NonNull LinearLayout headImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alarmWakeLockCancel = alarmWakeLockCancel;
    this.alarmWakeLockSnooze = alarmWakeLockSnooze;
    this.appbar = appbar;
    this.coordinatorlayout = coordinatorlayout;
    this.headImage = headImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root for bind, not parent;
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_alarm_wake_lock, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmWakeLockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // A failed lookup breaks out of this block to the error path below; the return inside runs
    // only when all six views are found.
    missingId: {
      id = R.id.alarm_wake_lock_cancel;
      Button alarmWakeLockCancel = ViewBindings.findChildViewById(rootView, id);
      if (alarmWakeLockCancel == null) {
        break missingId;
      }

      id = R.id.alarm_wake_lock_snooze;
      Button alarmWakeLockSnooze = ViewBindings.findChildViewById(rootView, id);
      if (alarmWakeLockSnooze == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      LinearLayout headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityAlarmWakeLockBinding((RelativeLayout) rootView, alarmWakeLockCancel,
          alarmWakeLockSnooze, appbar, coordinatorlayout, headImage, toolbar);
    }
    // Maps the first missing id to its full name, e.g. app.notepad.catnotes:id/toolbar, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
