/*
 * Holds typed references to the seven child views of the timeline item layout, alongside its
 * LinearLayout root. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and creates the instance only when all seven are
 * found; otherwise it throws, naming the first id that was missing. Callers then read the public
 * final fields and use getRoot to place the row.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Generated ViewBinding for the timeline item layout.
 */
public final class ItemTimelineBinding implements ViewBinding {
    /**
     * Root of the bound tree; getRoot returns it typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView horizontalLine1;

    @NonNull
    public final TextView horizontalLine2;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final ImageView weather;

    /**
     * Private, so instances come only from bind, which has already checked that each view argument
     * is non-null.
     */
    private ItemTimelineBinding(@NonNull LinearLayout rootView,
            @NonNull TextView horizontalLine1,
            @NonNull TextView horizontalLine2, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView title,
            @NonNull LinearLayout titleContainer, @NonNull ImageView weather) {
        this.rootView = rootView;
        this.horizontalLine1 = horizontalLine1;
        this.horizontalLine2 = horizontalLine2;
        this.text1 = text1;
        this.text2 = text2;
        this.title = title;
        this.titleContainer = titleContainer;
        this.weather = weather;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the binding without a parent.
     */
    @NonNull
    public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's layout_ attributes do not become LayoutParams and the root comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the binding with an optional parent and attach flag.
     */
    @NonNull
    public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params for the
        // root. Attaching is done by the addView below, and when attachToParent is true the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind to an existing root View and map IDs to view references.
     */
    @NonNull
    public static ItemTimelineBinding bind(@NonNull View rootView) {
        // findChildViewById returns null if an ID is missing; the id being
        // looked up is recorded so the failure message can name it.
        int id = R.id.horizontalLine1;
        // id is updated before each lookup, so after a break it still holds the id that failed.
        // For example, if horizontalLine1 and horizontalLine2 are found but text1 is not, the
        // message names text1 and the later ids are never searched.
        missingId:
        {
            TextView horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine1 == null) {
                break missingId;
            }

            id = R.id.horizontalLine2;
            TextView horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine2 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.weather;
            ImageView weather = ViewBindings.findChildViewById(rootView, id);
            if (weather == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here, after every lookup has already succeeded.
            return new ItemTimelineBinding((LinearLayout) rootView, horizontalLine1, horizontalLine2,
                    text1, text2, title, titleContainer, weather);
        }

        // If a required child is missing we crash here with a NPE explaining
        // which resource id was not found.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
