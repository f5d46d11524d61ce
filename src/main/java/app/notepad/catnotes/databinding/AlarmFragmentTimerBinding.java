/*
 * Binds the alarm_fragment_timer layout: a LinearLayout root holding a timer list and a footer
 * layout with its text. bind first takes the root as fragmentTimer. It then requires the footer,
 * the footer text and the list in that order, throwing with the name of the first one missing.
 * Both inflate overloads return whatever bind builds.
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

public final class AlarmFragmentTimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, set by bind, so it is the same object as rootView and getRoot.
     */
    @NonNull
    public final LinearLayout fragmentTimer;

    @NonNull
    public final LinearLayout timerListFooter;

    @NonNull
    public final TextView timerListFooterText;

    @NonNull
    public final ListView timerListview;

    private AlarmFragmentTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentTimer,
            @NonNull LinearLayout timerListFooter, @NonNull TextView timerListFooterText,
            @NonNull ListView timerListview) {
        this.rootView = rootView;
        this.fragmentTimer = fragmentTimer;
        this.timerListFooter = timerListFooter;
        this.timerListFooterText = timerListFooterText;
        this.timerListview = timerListview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmFragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmFragmentTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the root gets layout params for the parent; a true
        // attachToParent then needs that parent to be non-null.
        View root = inflater.inflate(R.layout.alarm_fragment_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmFragmentTimerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The root cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if every child is missing.
        missingId: {
            LinearLayout fragmentTimer = (LinearLayout) rootView;

            // The first lookup sets id; the block breaks only on a lookup, so id is always
            // assigned before the code after the block reads it.
            id = R.id.timer_list_footer;
            LinearLayout timerListFooter = ViewBindings.findChildViewById(rootView, id);
            if (timerListFooter == null) {
                break missingId;
            }

            id = R.id.timer_list_footer_text;
            TextView timerListFooterText = ViewBindings.findChildViewById(rootView, id);
            if (timerListFooterText == null) {
                break missingId;
            }

            // Looked up last, so if the footer text is missing too, the message names
            // timer_list_footer_text and not the list.
            id = R.id.timer_listview;
            ListView timerListview = ViewBindings.findChildViewById(rootView, id);
            if (timerListview == null) {
                break missingId;
            }

            return new AlarmFragmentTimerBinding((LinearLayout) rootView, fragmentTimer, timerListFooter,
                    timerListFooterText, timerListview);
        }
        // Only a break reaches this point, with id still naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
