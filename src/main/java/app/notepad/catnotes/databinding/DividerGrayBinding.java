/*
 * Binds a layout whose root is the only view of interest, a plain View with no child IDs to look
 * up. Both inflate methods and bind end in the private constructor, which just keeps the root.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class DividerGrayBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DividerGrayBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerGrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DividerGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.divider_gray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DividerGrayBinding bind(@NonNull View rootView) {
        // There is nothing to look up, so the only check is an explicit null test on the root,
        // whose message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DividerGrayBinding(rootView);
    }
}
