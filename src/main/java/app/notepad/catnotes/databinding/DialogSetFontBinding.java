/*
 * Wraps the font dialog layout so callers get its views as typed fields: the root RelativeLayout,
 * an inner RelativeLayout, a SeekBar and two TextViews. Both inflate methods end in bind, which
 * finds each child by ID and throws if one is absent, so every constructed binding has all fields
 * set.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class DialogSetFontBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutDialogFont;

    /**
     * Not looked up: bind stores the root itself here, so this is the same view that getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout layoutDialogFontRoot;

    @NonNull
    public final SeekBar seekBarFontSize;

    @NonNull
    public final TextView textViewFontPreview;

    @NonNull
    public final TextView textViewFontSizeSeekBar;

    private DialogSetFontBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutDialogFont, @NonNull RelativeLayout layoutDialogFontRoot,
            @NonNull SeekBar seekBarFontSize, @NonNull TextView textViewFontPreview,
            @NonNull TextView textViewFontSizeSeekBar) {
        this.rootView = rootView;
        this.layoutDialogFont = layoutDialogFont;
        this.layoutDialogFontRoot = layoutDialogFontRoot;
        this.seekBarFontSize = seekBarFontSize;
        this.textViewFontPreview = textViewFontPreview;
        this.textViewFontSizeSeekBar = textViewFontSizeSeekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params, and attaching is done by
        // hand below. With attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_set_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetFontBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.layoutDialogFont;
            RelativeLayout layoutDialogFont = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogFont == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, which only
            // happens once layoutDialogFont was found, instead of the absent-view
            // NullPointerException.
            RelativeLayout layoutDialogFontRoot = (RelativeLayout) rootView;

            id = R.id.seekBarFontSize;
            SeekBar seekBarFontSize = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFontSize == null) {
                break missingId;
            }

            id = R.id.textViewFontPreview;
            TextView textViewFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (textViewFontPreview == null) {
                break missingId;
            }

            id = R.id.textViewFontSizeSeekBar;
            TextView textViewFontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (textViewFontSizeSeekBar == null) {
                break missingId;
            }

            return new DialogSetFontBinding(layoutDialogFontRoot, layoutDialogFont, layoutDialogFontRoot, seekBarFontSize, textViewFontPreview, textViewFontSizeSeekBar);
        }
        // getResourceName gives the ID's package:type/entry form, so a layout without the preview
        // text yields a message ending in id/textViewFontPreview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
