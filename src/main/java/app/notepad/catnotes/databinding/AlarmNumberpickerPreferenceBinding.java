/*
 * Binds the alarm_numberpicker_preference layout: a LinearLayout root holding a NumberPicker and a
 * TextView. Both inflate overloads lead to bind. bind requires the picker and then the text,
 * throwing with the resource name of the first one missing. Otherwise it stores both, with the
 * root kept only as rootView for getRoot.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class AlarmNumberpickerPreferenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be an android.widget.NumberPicker in the layout, since bind assigns the found view to
     * this type.
     */
    @NonNull
    public final NumberPicker numberpickerPreferenceNumberpicker;

    @NonNull
    public final TextView numberpickerPreferenceTextview;

    private AlarmNumberpickerPreferenceBinding(@NonNull LinearLayout rootView,
            @NonNull NumberPicker numberpickerPreferenceNumberpicker,
            @NonNull TextView numberpickerPreferenceTextview) {
        this.rootView = rootView;
        this.numberpickerPreferenceNumberpicker = numberpickerPreferenceNumberpicker;
        this.numberpickerPreferenceTextview = numberpickerPreferenceTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmNumberpickerPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmNumberpickerPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.alarm_numberpicker_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmNumberpickerPreferenceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The picker is checked before the text, so if both are missing the message names
        // numberpicker_preference_numberpicker.
        missingId: {
            id = R.id.numberpicker_preference_numberpicker;
            NumberPicker numberpickerPreferenceNumberpicker = ViewBindings.findChildViewById(rootView, id);
            if (numberpickerPreferenceNumberpicker == null) {
                break missingId;
            }

            id = R.id.numberpicker_preference_textview;
            TextView numberpickerPreferenceTextview = ViewBindings.findChildViewById(rootView, id);
            if (numberpickerPreferenceTextview == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a wrong root type throws
            // ClassCastException only when the children are all there.
            return new AlarmNumberpickerPreferenceBinding((LinearLayout) rootView,
                    numberpickerPreferenceNumberpicker, numberpickerPreferenceTextview);
        }
        // Reached only through a break, with id still set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
