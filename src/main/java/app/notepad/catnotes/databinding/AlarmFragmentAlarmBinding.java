/*
 * Binds the alarm_fragment_alarm layout: a RelativeLayout root holding a list of alarms and a
 * footer layout with its text. inflate leads to bind, which requires the list, the footer and the
 * footer text. bind stops at the first of these that is missing and throws with that id's resource
 * name. Otherwise it stores them, with the root stored twice: once as rootView and once as
 * fragmentAlarm.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class AlarmFragmentAlarmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView alarmList;

    @NonNull
    public final LinearLayout alarmListFooter;

    @NonNull
    public final TextView alarmListFooterText;

    /**
     * bind sets this to the root view cast to RelativeLayout, so it is never null when built by
     * bind and is the same object as getRoot.
     */
    @Nullable
    public final RelativeLayout fragmentAlarm;

    private AlarmFragmentAlarmBinding(@NonNull RelativeLayout rootView, @NonNull ListView alarmList,
            @NonNull LinearLayout alarmListFooter, @NonNull TextView alarmListFooterText,
            @Nullable RelativeLayout fragmentAlarm) {
        this.rootView = rootView;
        this.alarmList = alarmList;
        this.alarmListFooter = alarmListFooter;
        this.alarmListFooterText = alarmListFooterText;
        this.fragmentAlarm = fragmentAlarm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmFragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmFragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False here lets the inflater size the root for the parent without adding it; the addView
        // below does the attaching, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.alarm_fragment_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmFragmentAlarmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order is alarm_list, alarm_list_footer, alarm_list_footer_text; if the list is present
        // but both footer views are missing, the message names alarm_list_footer.
        missingId: {
            id = R.id.alarm_list;
            ListView alarmList = ViewBindings.findChildViewById(rootView, id);
            if (alarmList == null) {
                break missingId;
            }

            id = R.id.alarm_list_footer;
            LinearLayout alarmListFooter = ViewBindings.findChildViewById(rootView, id);
            if (alarmListFooter == null) {
                break missingId;
            }

            id = R.id.alarm_list_footer_text;
            TextView alarmListFooterText = ViewBindings.findChildViewById(rootView, id);
            if (alarmListFooterText == null) {
                break missingId;
            }

            // This cast runs only after all three lookups succeed, so a wrong root type shows up
            // as ClassCastException rather than the missing-view error.
            RelativeLayout fragmentAlarm = (RelativeLayout) rootView;

            return new AlarmFragmentAlarmBinding((RelativeLayout) rootView, alarmList, alarmListFooter,
                    alarmListFooterText, fragmentAlarm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
