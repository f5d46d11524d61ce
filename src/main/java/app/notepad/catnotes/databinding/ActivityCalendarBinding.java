/*
 * Typed access to the views of the activity_calendar layout. inflate creates the layout and passes
 * its root to bind, and bind looks up each required child by id. bind builds the binding only when
 * all of them exist; otherwise it throws and names the first one missing.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for activity_calendar: toolbar, the month grid's container and the day's notes.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout calendar1;

  @NonNull
  public final TextView emptyInfo;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout calendar1,
      @NonNull TextView emptyInfo, @NonNull RecyclerView selectedList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendar1 = calendar1;
    this.emptyInfo = emptyInfo;
    this.selectedList = selectedList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params; adding the root
    // afterwards gives the same result as attaching, and bind still receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if emptyInfo is absent, id is R.id.emptyInfo and the message names that
    // id.
    missingId: {
      id = R.id.calendar1;
      FrameLayout calendar1 = ViewBindings.findChildViewById(rootView, id);
      if (calendar1 == null) {
        break missingId;
      }

      id = R.id.emptyInfo;
      TextView emptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfo == null) {
        break missingId;
      }

      id = R.id.selectedList;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityCalendarBinding((LinearLayout) rootView, calendar1, emptyInfo,
          selectedList, toolbar);
    }
    // getResourceName gives the full package:type/name form, which identifies the id more clearly
    // than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
