/*
 * Binds the activity_feedback layout, whose root is a CoordinatorLayout, exposing its send button
 * and toolbar. inflate inflates the layout without attaching and delegates to bind, which looks up
 * the two IDs and throws if either is missing.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FloatingActionButton feedbackFabSend;
    @NonNull
    public final Toolbar toolbar;

    private ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull FloatingActionButton feedbackFabSend,
                                    @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.feedbackFabSend = feedbackFabSend;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; the manual addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block to the error path, with id recording which lookup
        // failed.
        missingId:
        {
            id = R.id.feedback_fab_send;
            FloatingActionButton feedbackFabSend = ViewBindings.findChildViewById(rootView, id);
            if (feedbackFabSend == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is never looked up, only cast, so a root that is not a CoordinatorLayout
            // throws a ClassCastException here after both lookups succeed.
            return new ActivityFeedbackBinding((CoordinatorLayout) rootView, feedbackFabSend, toolbar);
        }
        // If feedback_fab_send is absent, the toolbar lookup never runs, and the message names
        // only feedback_fab_send.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
