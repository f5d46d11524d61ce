/*
 * Binds a layout whose RelativeLayout root is itself exposed as activityImpressum, alongside a
 * toolbar and an HtmlTextView found beneath it. Both inflate overloads end in bind. bind checks
 * the toolbar first and then tv_impressum, and if a lookup returns null it throws with the name of
 * the id being looked up at that point.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * ViewBinding for {@code activity_synchelp.xml}.
 */
public final class ActivitySynchelpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind assigns the root to both, so this field and getRoot
     * are interchangeable.
     */
    @NonNull
    public final RelativeLayout activityImpressum;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final HtmlTextView tvImpressum;

    private ActivitySynchelpBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityImpressum, @NonNull Toolbar toolbar,
            @NonNull HtmlTextView tvImpressum) {
        this.rootView = rootView;
        this.activityImpressum = activityImpressum;
        this.toolbar = toolbar;
        this.tvImpressum = tvImpressum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySynchelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySynchelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_synchelp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySynchelpBinding bind(@NonNull View rootView) {
        // The root is taken directly rather than searched for, because findChildViewById looks
        // only beneath the root and would not return it; this cast also runs before any lookup, so
        // a root of the wrong type fails before any missing view is reported.
        RelativeLayout activityImpressum = (RelativeLayout) rootView;
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.tv_impressum;
            HtmlTextView tvImpressum = ViewBindings.findChildViewById(rootView, id);
            if (tvImpressum != null) {
                return new ActivitySynchelpBinding((RelativeLayout) rootView, activityImpressum, toolbar, tvImpressum);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
