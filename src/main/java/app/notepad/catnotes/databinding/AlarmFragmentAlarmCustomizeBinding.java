/*
 * Holds only the root FrameLayout of the alarm_fragment_alarm_customize layout, with no child
 * views bound. inflate passes the new view to bind, which checks it for null and casts it.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class AlarmFragmentAlarmCustomizeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AlarmFragmentAlarmCustomizeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmFragmentAlarmCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmFragmentAlarmCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.alarm_fragment_alarm_customize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmFragmentAlarmCustomizeBinding bind(@NonNull View rootView) {
        // The explicit null check makes a null root fail with the message "rootView" instead of
        // passing the null into the holder.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to look up, so this cast is the only check on the layout's shape:
        // a root that is not a FrameLayout throws ClassCastException.
        return new AlarmFragmentAlarmCustomizeBinding((FrameLayout) rootView);
    }
}
