/*
 * Exposes the calculator display layout: its RelativeLayout root and two CalculatorEditText
 * children named formula and result. bind reuses the root as the display field and finds the other
 * two by ID, throwing a NullPointerException that names the first one absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.calculator3.CalculatorEditText;
import app.notepad.catnotes.R;

public final class DisplayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same view as rootView, because bind casts the root into it.
     */
    @NonNull
    public final RelativeLayout display;

    @NonNull
    public final CalculatorEditText formula;

    @NonNull
    public final CalculatorEditText result;

    private DisplayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout display,
            @NonNull CalculatorEditText formula, @NonNull CalculatorEditText result) {
        this.rootView = rootView;
        this.display = display;
        this.formula = formula;
        this.result = result;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DisplayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException even when both children are present.
            RelativeLayout display = (RelativeLayout) rootView;

            id = R.id.formula;
            CalculatorEditText formula = ViewBindings.findChildViewById(rootView, id);
            if (formula == null) {
                break missingId;
            }

            id = R.id.result;
            CalculatorEditText result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            // rootView and display receive the same object.
            return new DisplayBinding((RelativeLayout) rootView, display, formula, result);
        }
        // Only reached by a break, with id naming formula or result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
