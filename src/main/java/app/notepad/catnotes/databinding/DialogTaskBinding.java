/*
 * Gives typed access to the task dialog layout: a ScrollView root holding a Spinner and three
 * TextInputLayouts. Inflating and binding both finish in bind, which checks the four children in a
 * fixed order and throws on the first one not found.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogTaskBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Spinner spDialogTaskPriority;

    @NonNull
    public final TextInputLayout tilDialogTaskDate;

    @NonNull
    public final TextInputLayout tilDialogTaskTime;

    @NonNull
    public final TextInputLayout tilDialogTaskTitle;

    private DialogTaskBinding(@NonNull ScrollView rootView, @NonNull Spinner spDialogTaskPriority,
            @NonNull TextInputLayout tilDialogTaskDate, @NonNull TextInputLayout tilDialogTaskTime,
            @NonNull TextInputLayout tilDialogTaskTitle) {
        this.rootView = rootView;
        this.spDialogTaskPriority = spDialogTaskPriority;
        this.tilDialogTaskDate = tilDialogTaskDate;
        this.tilDialogTaskTime = tilDialogTaskTime;
        this.tilDialogTaskTitle = tilDialogTaskTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. When asked, the root is added to parent afterwards, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order spDialogTaskPriority, tilDialogTaskDate, tilDialogTaskTime,
        // tilDialogTaskTitle. If several are absent, the first in this order is the one reported,
        // since each null breaks out at once.
        missingId: {
            id = R.id.spDialogTaskPriority;
            Spinner spDialogTaskPriority = ViewBindings.findChildViewById(rootView, id);
            if (spDialogTaskPriority == null) {
                break missingId;
            }

            id = R.id.tilDialogTaskDate;
            TextInputLayout tilDialogTaskDate = ViewBindings.findChildViewById(rootView, id);
            if (tilDialogTaskDate == null) {
                break missingId;
            }

            id = R.id.tilDialogTaskTime;
            TextInputLayout tilDialogTaskTime = ViewBindings.findChildViewById(rootView, id);
            if (tilDialogTaskTime == null) {
                break missingId;
            }

            id = R.id.tilDialogTaskTitle;
            TextInputLayout tilDialogTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tilDialogTaskTitle == null) {
                break missingId;
            }

            // The root cast happens only once all children are found, and a root that is not a
            // ScrollView throws ClassCastException here.
            return new DialogTaskBinding((ScrollView) rootView, spDialogTaskPriority, tilDialogTaskDate, tilDialogTaskTime, tilDialogTaskTitle);
        }
        // Reached only by a break, and id still holds the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
