package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for menu_counter: a LinearLayout root holding one counter TextView. Both references are
 * non-null once bind() returns.
 */
public final class MenuCounterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView counter;

    private MenuCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView counter) {
        this.rootView = rootView;
        this.counter = counter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate this view without a parent and return the binding instance.
     */
    @NonNull
    public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate this view with an optional parent and optionally attach it to the parent.
     */
    @NonNull
    public static MenuCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching happens once via addView.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.menu_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuCounterBinding bind(@NonNull View rootView) {
        // Locate the counter TextView in the root LinearLayout. If it is
        // missing we fail fast with a NPE that includes the resource name.
        int id = R.id.counter;

        missingId:
        {
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // The root cast follows the lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when counter exists.
            return new MenuCounterBinding((LinearLayout) rootView, counter);
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }


}
