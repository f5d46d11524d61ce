/*
 * Binds a layout with a CoordinatorLayout root that holds a ListView and a toolbar, giving typed
 * access to both. inflate builds the tree and hands it to bind. bind looks up timelineList and
 * then toolbar, builds the binding only when both are present, and otherwise throws naming the
 * first missing id.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * ViewBinding for {@code activity_timeline_diary.xml}.
 *
 * <p>It simply wraps a ListView along with the toolbar, reducing the
 * need to call {@code findViewById} in the activity.</p>
 */
public final class ActivityTimelineDiaryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ListView timelineList;

    @NonNull
    public final Toolbar toolbar;

    private ActivityTimelineDiaryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ListView timelineList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.timelineList = timelineList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimelineDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimelineDiaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the new root; with attachToParent true, the caller must
        // supply a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_timeline_diary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimelineDiaryBinding bind(@NonNull View rootView) {
        // find ListView and toolbar references
        int id = R.id.timelineList;
        // If timelineList is null, the toolbar is never looked up and id still names timelineList,
        // so the message reports that view even when the toolbar is missing too.
        ListView timelineList = ViewBindings.findChildViewById(rootView, id);
        if (timelineList != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root is cast only after both lookups, so a root of another type throws
                // ClassCastException instead of the missing-view message.
                return new ActivityTimelineDiaryBinding((CoordinatorLayout) rootView, timelineList, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
