/*
 * Binds a floating editor layout: a FrameLayout root holding three Buttons, an ImageButton, a
 * TextView and an EditText. inflate and bind both lead to the private constructor through bind.
 * bind looks up the six children by ID in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class FloatviewEditorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button editorBack;

    @NonNull
    public final Button editorClose;

    /**
     * Typed as ImageButton, unlike the three Button fields, so the layout must use a matching
     * class for this ID.
     */
    @NonNull
    public final ImageButton editorCont;

    @NonNull
    public final Button editorSubmit;

    @NonNull
    public final TextView editorTv;

    @NonNull
    public final EditText edittext;

    private FloatviewEditorBinding(@NonNull FrameLayout rootView, @NonNull Button editorBack,
            @NonNull Button editorClose, @NonNull ImageButton editorCont,
            @NonNull Button editorSubmit, @NonNull TextView editorTv, @NonNull EditText edittext) {
        this.rootView = rootView;
        this.editorBack = editorBack;
        this.editorClose = editorClose;
        this.editorCont = editorCont;
        this.editorSubmit = editorSubmit;
        this.editorTv = editorTv;
        this.edittext = edittext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatviewEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root, and the parent only lends layout params. When
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.floatview_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatviewEditorBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after any break, it holds the ID being searched.
        int id;
        // A labelled block lets each null check jump straight to the shared error path instead of
        // repeating the throw six times.
        missingId: {
            id = R.id.editor_back;
            Button editorBack = ViewBindings.findChildViewById(rootView, id);
            if (editorBack == null) {
                break missingId;
            }

            id = R.id.editor_close;
            Button editorClose = ViewBindings.findChildViewById(rootView, id);
            if (editorClose == null) {
                break missingId;
            }

            id = R.id.editor_cont;
            ImageButton editorCont = ViewBindings.findChildViewById(rootView, id);
            if (editorCont == null) {
                break missingId;
            }

            id = R.id.editor_submit;
            Button editorSubmit = ViewBindings.findChildViewById(rootView, id);
            if (editorSubmit == null) {
                break missingId;
            }

            id = R.id.editor_tv;
            TextView editorTv = ViewBindings.findChildViewById(rootView, id);
            if (editorTv == null) {
                break missingId;
            }

            id = R.id.edittext;
            EditText edittext = ViewBindings.findChildViewById(rootView, id);
            if (edittext == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views.
            return new FloatviewEditorBinding((FrameLayout) rootView, editorBack, editorClose, editorCont, editorSubmit, editorTv, edittext);
        }
        // For instance, an absent edit field yields a message ending in id/edittext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
