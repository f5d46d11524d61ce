/*
 * Binds the alarm_fragment_stopwatch layout: a LinearLayout root holding two buttons, a
 * chronometer text, a lap list, and a header row with three column texts. inflate ends in bind.
 * bind checks the eight child ids one by one, throwing with the resource name of the first one
 * absent. When all are found, it stores them in final fields. The root also serves as
 * fragmentStopwatch, so that field and getRoot hold the same object.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;

public final class AlarmFragmentStopwatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton chronometerButton1;

    @NonNull
    public final MaterialButton chronometerButton2;

    /**
     * Filled by bind with the root itself, not a looked-up child, so it always equals getRoot.
     */
    @NonNull
    public final LinearLayout fragmentStopwatch;

    /**
     * Declared as a TextView, so whatever view carries stopwatch_chronometer must be a TextView
     * for the assignment in bind to hold.
     */
    @NonNull
    public final TextView stopwatchChronometer;

    @NonNull
    public final ListView stopwatchLapList;

    /**
     * The header row container; the three TextView fields after it are looked up by their own ids,
     * not through this layout.
     */
    @NonNull
    public final LinearLayout stopwatchListHeader;

    @NonNull
    public final TextView stopwatchListHeaderLap;

    @NonNull
    public final TextView stopwatchListHeaderLaptime;

    @NonNull
    public final TextView stopwatchListHeaderTotaltime;

    private AlarmFragmentStopwatchBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton chronometerButton1, @NonNull MaterialButton chronometerButton2,
            @NonNull LinearLayout fragmentStopwatch, @NonNull TextView stopwatchChronometer,
            @NonNull ListView stopwatchLapList, @NonNull LinearLayout stopwatchListHeader,
            @NonNull TextView stopwatchListHeaderLap, @NonNull TextView stopwatchListHeaderLaptime,
            @NonNull TextView stopwatchListHeaderTotaltime) {
        this.rootView = rootView;
        this.chronometerButton1 = chronometerButton1;
        this.chronometerButton2 = chronometerButton2;
        this.fragmentStopwatch = fragmentStopwatch;
        this.stopwatchChronometer = stopwatchChronometer;
        this.stopwatchLapList = stopwatchLapList;
        this.stopwatchListHeader = stopwatchListHeader;
        this.stopwatchListHeaderLap = stopwatchListHeaderLap;
        this.stopwatchListHeaderLaptime = stopwatchListHeaderLaptime;
        this.stopwatchListHeaderTotaltime = stopwatchListHeaderTotaltime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmFragmentStopwatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmFragmentStopwatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here; attaching happens in the next step and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.alarm_fragment_stopwatch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmFragmentStopwatchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is set before every lookup, so a break always leaves it naming the first missing
        // view; with both buttons present but the lap list and all header texts gone, the message
        // names stopwatch_lap_list.
        missingId: {
            id = R.id.chronometer_button_1;
            MaterialButton chronometerButton1 = ViewBindings.findChildViewById(rootView, id);
            if (chronometerButton1 == null) {
                break missingId;
            }

            id = R.id.chronometer_button_2;
            MaterialButton chronometerButton2 = ViewBindings.findChildViewById(rootView, id);
            if (chronometerButton2 == null) {
                break missingId;
            }

            // This cast sits between lookups, so its place decides the error: a root that is not a
            // LinearLayout throws ClassCastException only if both buttons were found first; a
            // missing chronometer_button_1 wins with the missing-view error.
            LinearLayout fragmentStopwatch = (LinearLayout) rootView;

            // From here id moves on to the chronometer; the cast above did not change it, since
            // the cast cannot break out of the block.
            id = R.id.stopwatch_chronometer;
            TextView stopwatchChronometer = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchChronometer == null) {
                break missingId;
            }

            id = R.id.stopwatch_lap_list;
            ListView stopwatchLapList = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchLapList == null) {
                break missingId;
            }

            id = R.id.stopwatch_list_header;
            LinearLayout stopwatchListHeader = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchListHeader == null) {
                break missingId;
            }

            // The three header texts are checked in the order lap, laptime, totaltime, matching
            // the constructor's order.
            id = R.id.stopwatch_list_header_lap;
            TextView stopwatchListHeaderLap = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchListHeaderLap == null) {
                break missingId;
            }

            id = R.id.stopwatch_list_header_laptime;
            TextView stopwatchListHeaderLaptime = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchListHeaderLaptime == null) {
                break missingId;
            }

            id = R.id.stopwatch_list_header_totaltime;
            TextView stopwatchListHeaderTotaltime = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchListHeaderTotaltime == null) {
                break missingId;
            }

            // The root is cast again for rootView; it is the same object as fragmentStopwatch.
            return new AlarmFragmentStopwatchBinding((LinearLayout) rootView, chronometerButton1,
                    chronometerButton2, fragmentStopwatch, stopwatchChronometer, stopwatchLapList,
                    stopwatchListHeader, stopwatchListHeaderLap, stopwatchListHeaderLaptime,
                    stopwatchListHeaderTotaltime);
        }
        // Reached only after a break; getResourceName gives the full name of the id that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
