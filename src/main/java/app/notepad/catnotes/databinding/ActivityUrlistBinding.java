/*
 * Binds a layout with a RelativeLayout root holding a FrameLayout under ad_view_container, an app
 * bar, a toolbar and a ListView, exposed as typed fields. Either inflate overload produces the
 * tree and passes it to bind, which looks up the four children in a fixed order. The binding is
 * built only if all four are found. On the first null result, bind stops and throws with that id's
 * resource name, so later views are never checked.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * ViewBinding for {@code activity_urlist.xml}.
 *
 * <p>This layout contains an ad view container, a ListView and the usual
 * app bar with toolbar.</p>
 */
public final class ActivityUrlistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A FrameLayout that this class only locates; it is required like the rest, so the layout must
     * contain ad_view_container even if nothing is ever placed in it.
     */
    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final ListView listView1;

    @NonNull
    public final Toolbar toolbar;

    private ActivityUrlistBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
            @NonNull ListView listView1, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.appbarlayout = appbarlayout;
        this.listView1 = listView1;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUrlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUrlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it; false keeps
        // the new root, not the parent, as the return value.
        View root = inflater.inflate(R.layout.activity_urlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUrlistBinding bind(@NonNull View rootView) {
        // Pull out the children we care about and make sure none are missing.
        int id = R.id.ad_view_container;
        // Order matters for error reporting: with ad_view_container and listView1 both absent,
        // only ad_view_container is named, because the later lookups never run.
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer != null) {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout != null) {
                id = R.id.listView1;
                ListView listView1 = ViewBindings.findChildViewById(rootView, id);
                if (listView1 != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast only after all four lookups, so a root of another type
                        // gives ClassCastException rather than the missing-view message.
                        return new ActivityUrlistBinding((RelativeLayout) rootView, adViewContainer,
                                appbarlayout, listView1, toolbar);
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, because each step assigns it
        // before searching and stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
