/*
 * Binds the main translate layout, a CoordinatorLayout root with an app bar, a toolbar and a
 * FragmentContainerView, reached through typed fields. Both inflate overloads route into bind,
 * which searches for appbarlayout, container and toolbar in that order. It throws with the
 * resource name of the first absent id. The mainContent field and getRoot yield the same root
 * object.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * ViewBinding for {@code activity_translate_main.xml}.  As with the other
 * translate layout, it provides accessors to the app bar, toolbar and
 * fragment container.
 */
public final class ActivityTranslateMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final FragmentContainerView container;

    /**
     * Not looked up by id; bind assigns the root itself here, so this field never differs from
     * what getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final Toolbar toolbar;

    private ActivityTranslateMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarlayout, @NonNull FragmentContainerView container,
            @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.container = container;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTranslateMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTranslateMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs to
        // cast; attaching afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_translate_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTranslateMainBinding bind(@NonNull View rootView) {
        int id = R.id.appbarlayout;
        AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarlayout != null) {
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                // The root itself is the main content layout.
                CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
                // The root cast has already happened at this point, so a layout whose root is not
                // a CoordinatorLayout fails with ClassCastException before the toolbar lookup.
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The same root is passed twice, once as rootView and once as mainContent,
                    // matching the constructor's parameter order.
                    return new ActivityTranslateMainBinding(mainContent,
                            appbarlayout, container, mainContent, toolbar);
                }
            }
        }
        // id still holds the last id assigned, for example R.id.container when the app bar was
        // found but the container was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
