/*
 * Binds one row of the alarm_list_item layout: a LinearLayout root holding name, time and details
 * texts plus an on/off Switch. bind takes the root as alarmListItem. It then requires the four
 * children in a fixed order and throws with the resource name of the first one missing. Callers
 * inflate one binding per row and reach its views through the final fields.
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

public final class AlarmListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, set by bind, so it and getRoot are the same object.
     */
    @NonNull
    public final LinearLayout alarmListItem;

    @NonNull
    public final TextView alarmListItemDetails;

    @NonNull
    public final TextView alarmListItemName;

    @NonNull
    public final TextView alarmListItemTime;

    /**
     * A platform Switch, so the view with alarm_list_item_toggle must be an android.widget.Switch
     * for the assignment to hold.
     */
    @NonNull
    public final Switch alarmListItemToggle;

    private AlarmListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alarmListItem,
            @NonNull TextView alarmListItemDetails, @NonNull TextView alarmListItemName,
            @NonNull TextView alarmListItemTime, @NonNull Switch alarmListItemToggle) {
        this.rootView = rootView;
        this.alarmListItem = alarmListItem;
        this.alarmListItemDetails = alarmListItemDetails;
        this.alarmListItemName = alarmListItemName;
        this.alarmListItemTime = alarmListItemTime;
        this.alarmListItemToggle = alarmListItemToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here; when attachToParent is true it
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.alarm_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The root is cast before any lookup, so a wrong root type throws ClassCastException ahead
        // of any missing-view error.
        missingId: {
            LinearLayout alarmListItem = (LinearLayout) rootView;

            // Lookups run details, name, time, toggle; with name and toggle both absent, the
            // message names alarm_list_item_name.
            id = R.id.alarm_list_item_details;
            TextView alarmListItemDetails = ViewBindings.findChildViewById(rootView, id);
            if (alarmListItemDetails == null) {
                break missingId;
            }

            id = R.id.alarm_list_item_name;
            TextView alarmListItemName = ViewBindings.findChildViewById(rootView, id);
            if (alarmListItemName == null) {
                break missingId;
            }

            id = R.id.alarm_list_item_time;
            TextView alarmListItemTime = ViewBindings.findChildViewById(rootView, id);
            if (alarmListItemTime == null) {
                break missingId;
            }

            id = R.id.alarm_list_item_toggle;
            Switch alarmListItemToggle = ViewBindings.findChildViewById(rootView, id);
            if (alarmListItemToggle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as alarmListItem, so both fields refer to
            // one view.
            return new AlarmListItemBinding((LinearLayout) rootView, alarmListItem, alarmListItemDetails,
                    alarmListItemName, alarmListItemTime, alarmListItemToggle);
        }
        // Reached only by a break, where id holds the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
