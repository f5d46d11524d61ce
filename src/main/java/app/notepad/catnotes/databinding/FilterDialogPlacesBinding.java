/*
 * Gives typed access to a filter dialog layout: a LinearLayout root with two MaterialButtons, an
 * AppCompatSeekBar and a TextView. Callers either inflate it or bind an existing view. bind
 * resolves the snake_case layout IDs, such as btn_apply, into camelCase fields and throws if any
 * is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;

public final class FilterDialogPlacesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnApply;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final AppCompatSeekBar seekbarDistance;

    @NonNull
    public final TextView tvSeekBarMax;

    private FilterDialogPlacesBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnApply, @NonNull MaterialButton btnCancel,
            @NonNull AppCompatSeekBar seekbarDistance, @NonNull TextView tvSeekBarMax) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.seekbarDistance = seekbarDistance;
        this.tvSeekBarMax = tvSeekBarMax;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterDialogPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterDialogPlacesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps bind as the single path. addView then attaches only when
        // asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_dialog_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterDialogPlacesBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in order: btn_apply, btn_cancel, seekbar_distance, tv_seek_bar_max. If
        // only the seek bar is absent, the first two succeed, the third breaks, and the message
        // names seekbar_distance.
        missingId: {
            id = R.id.btn_apply;
            MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.seekbar_distance;
            // A view under this ID that is not an AppCompatSeekBar fails the assignment with
            // ClassCastException.
            AppCompatSeekBar seekbarDistance = ViewBindings.findChildViewById(rootView, id);
            if (seekbarDistance == null) {
                break missingId;
            }

            id = R.id.tv_seek_bar_max;
            TextView tvSeekBarMax = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarMax == null) {
                break missingId;
            }

            // The root cast runs last, after all four children were found.
            return new FilterDialogPlacesBinding((LinearLayout) rootView, btnApply, btnCancel, seekbarDistance, tvSeekBarMax);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
