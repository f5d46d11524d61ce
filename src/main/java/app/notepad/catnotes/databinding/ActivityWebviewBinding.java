/*
 * Wraps the views of the activity_webview layout in one holder so callers reach the app bar,
 * progress bar, toolbar and web view through fields rather than repeated lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and stops at the first
 * one that is absent, throwing with that id's resource name. Otherwise it builds a holder whose
 * fields never change after construction. The layout root must be a RelativeLayout.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @Nullable
    public final AppBarLayout appbarlayout;

    @Nullable
    public final ProgressBar progressBar1;

    @Nullable
    public final Toolbar toolbar;

    @NonNull
    public final WebView webview01;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object
     * getRoot returns.
     */
    @Nullable
    public final RelativeLayout webviewsnakbar;

    private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @Nullable AppBarLayout appbarlayout,
            @Nullable ProgressBar progressBar1, @Nullable Toolbar toolbar, @NonNull WebView webview01,
            @Nullable RelativeLayout webviewsnakbar) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.progressBar1 = progressBar1;
        this.toolbar = toolbar;
        this.webview01 = webview01;
        this.webviewsnakbar = webviewsnakbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it, and
        // attaching is done by hand below; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before its lookup, so after a break id names the first missing view;
        // with toolbar and webview01 both absent, the message names toolbar.
        missingId: {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webview01;
            WebView webview01 = ViewBindings.findChildViewById(rootView, id);
            if (webview01 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, but only
            // after all four lookups have succeeded.
            RelativeLayout webviewsnakbar = (RelativeLayout) rootView;

            return new ActivityWebviewBinding((RelativeLayout) rootView, appbarlayout, progressBar1, toolbar,
                    webview01, webviewsnakbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
