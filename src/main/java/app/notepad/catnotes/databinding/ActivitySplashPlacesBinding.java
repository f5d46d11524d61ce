/*
 * Binds a layout whose FrameLayout root holds one required ImageView, found by id and exposed as
 * image. inflate creates the tree and calls bind, and bind can also be given an existing tree. It
 * throws NullPointerException naming the id when the image is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * ViewBinding for {@code activity_splash_places.xml}.
 *
 * <p>This layout contains a single ImageView.</p>
 */
public final class ActivitySplashPlacesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    private ActivitySplashPlacesBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashPlacesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root rather than the parent; attaching is done by
        // hand below, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_splash_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashPlacesBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the image check, so a root that is not a FrameLayout fails with
        // ClassCastException instead of the missing-view message.
        return new ActivitySplashPlacesBinding((FrameLayout) rootView, image);
    }
}
