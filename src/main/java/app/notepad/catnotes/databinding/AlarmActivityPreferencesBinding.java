/*
 * Binds the alarm_activity_preferences layout, whose RelativeLayout root holds an app bar, a
 * content frame, a header layout and a toolbar. inflate always routes through bind, which requires
 * all four children. bind throws on the first one it cannot find and otherwise freezes them into
 * final fields, alongside the root that getRoot returns.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

public final class AlarmActivityPreferencesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Typed as a FrameLayout, so the view at content_frame must be one, or the assignment inside
     * the lookup fails.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout headImage;

    @NonNull
    public final Toolbar toolbar;

    private AlarmActivityPreferencesBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull FrameLayout contentFrame, @NonNull LinearLayout headImage, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.contentFrame = contentFrame;
        this.headImage = headImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that fit
        // that parent; the addView that follows then needs a non-null parent.
        View root = inflater.inflate(R.layout.alarm_activity_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmActivityPreferencesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run appbar, content_frame, head_image, toolbar, and id is set before each one,
        // so the exception always names the earliest missing view in that order.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.head_image;
            LinearLayout headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Unlike some other layouts, this one exposes no field for the root itself; the root
            // is reachable only through getRoot.
            return new AlarmActivityPreferencesBinding((RelativeLayout) rootView, appbar, contentFrame, headImage,
                    toolbar);
        }
        // Only a break reaches here, and id still holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
