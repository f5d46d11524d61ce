/*
 * Holds only the root LinearLayout of the alarm_list_footer layout, with no child views bound.
 * inflate hands the new view to bind, which rejects null and casts it.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class AlarmListFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AlarmListFooterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As in the other bindings, attachToParent true needs a non-null parent, because addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.alarm_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmListFooterBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" rather than being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only check on the layout is this cast; a root of another type throws
        // ClassCastException.
        return new AlarmListFooterBinding((LinearLayout) rootView);
    }
}
