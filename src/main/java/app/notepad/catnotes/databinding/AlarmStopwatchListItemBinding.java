/*
 * Gives typed access to the three TextViews in the alarm_stopwatch_list_item layout, whose root is
 * a LinearLayout. inflate builds the row and calls bind, which looks up item1, item2 and item3 in
 * that order. bind returns a binding only when all three exist; otherwise it throws, naming the
 * first one that is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class AlarmStopwatchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopwatchLapListItem1;

  @NonNull
  public final TextView stopwatchLapListItem2;

  @NonNull
  public final TextView stopwatchLapListItem3;

  private AlarmStopwatchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stopwatchLapListItem1, @NonNull TextView stopwatchLapListItem2,
      @NonNull TextView stopwatchLapListItem3) {
    this.rootView = rootView;
    this.stopwatchLapListItem1 = stopwatchLapListItem1;
    this.stopwatchLapListItem2 = stopwatchLapListItem2;
    this.stopwatchLapListItem3 = stopwatchLapListItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmStopwatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout params from a container and is left unattached to
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmStopwatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_stopwatch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmStopwatchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stopwatch_lap_list_item1;
      TextView stopwatchLapListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchLapListItem1 == null) {
        break missingId;
      }

      id = R.id.stopwatch_lap_list_item2;
      TextView stopwatchLapListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchLapListItem2 == null) {
        break missingId;
      }

      id = R.id.stopwatch_lap_list_item3;
      TextView stopwatchLapListItem3 = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchLapListItem3 == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null views. Casting rootView
      // throws ClassCastException if the root is not a LinearLayout.
      return new AlarmStopwatchListItemBinding((LinearLayout) rootView, stopwatchLapListItem1,
          stopwatchLapListItem2, stopwatchLapListItem3);
    }
    // getResourceName turns the int id from the failed lookup into its full resource name for the
    // exception message, so the error names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
