/*
 * Binds a small layout whose RelativeLayout root holds one ImageView with the ID floatimage.
 * inflate produces the root and hands it to bind, which finds the image or throws a
 * NullPointerException naming its ID.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class FloatviewIcoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView floatimage;

    private FloatviewIcoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView floatimage) {
        this.rootView = rootView;
        this.floatimage = floatimage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatviewIcoBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached, parentless inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatviewIcoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView after inflation, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.floatview_ico, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatviewIcoBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup, so any break here means floatimage was not found.
        missingId: {
            id = R.id.floatimage;
            ImageView floatimage = ViewBindings.findChildViewById(rootView, id);
            if (floatimage == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast.
            return new FloatviewIcoBinding((RelativeLayout) rootView, floatimage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
