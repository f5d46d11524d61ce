/*
 * Binds the discount calculator screen: a LinearLayout root with an AppBarLayout, a Toolbar, two
 * EditTexts, an ImageView, four TextViews and several container layouts. bind fills all fifteen
 * fields. It finds fourteen by ID and reuses the root for the linearlayout field. It throws on the
 * first absent view, so the constructor never receives null.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one final reference per view, set once in the private constructor, so a binding cannot be
 * repointed at another layout.
 */
public final class DiscountCalcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final EditText discountInput;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * Refers to the same LinearLayout as rootView, because bind assigns the root here rather than
     * finding a child.
     */
    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final TextView savingsOutput;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewdiscount;

    /**
     * Typed as the AndroidX Toolbar, so a view of another class under this ID fails the assignment
     * in bind with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalPriceOutput;

    private DiscountCalcBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbarlayout, @NonNull EditText discountInput,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
            @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearlayout,
            @NonNull RelativeLayout mainLayout, @NonNull EditText priceInput,
            @NonNull TextView savingsOutput, @NonNull TextView textView,
            @NonNull TextView textViewdiscount, @NonNull Toolbar toolbar,
            @NonNull TextView totalPriceOutput) {
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.discountInput = discountInput;
        this.imageView = imageView;
        this.linearLayout2 = linearLayout2;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearlayout = linearlayout;
        this.mainLayout = mainLayout;
        this.priceInput = priceInput;
        this.savingsOutput = savingsOutput;
        this.textView = textView;
        this.textViewdiscount = textViewdiscount;
        this.toolbar = toolbar;
        this.totalPriceOutput = totalPriceOutput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountCalcBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is unattached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountCalcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the same bind path runs in both cases. Attaching, if
        // requested, follows with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.discount_calc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountCalcBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged on failure, so the exception below names
        // exactly the first view that could not be found.
        int id;
        // Fourteen lookups run in declaration order. For example, if both toolbar and
        // totalPriceOutput are absent, the break at toolbar fires first and only its ID is
        // reported.
        missingId: {
            id = R.id.appbarlayout;
            AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }

            id = R.id.discountInput;
            EditText discountInput = ViewBindings.findChildViewById(rootView, id);
            if (discountInput == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            // The root itself serves as linearlayout. A root of another type throws
            // ClassCastException here, but only after the seven lookups above succeeded, and an
            // earlier absent view is still reported by its ID.
            LinearLayout linearlayout = (LinearLayout) rootView;

            id = R.id.mainLayout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.priceInput;
            EditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = R.id.savingsOutput;
            TextView savingsOutput = ViewBindings.findChildViewById(rootView, id);
            if (savingsOutput == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textViewdiscount;
            TextView textViewdiscount = ViewBindings.findChildViewById(rootView, id);
            if (textViewdiscount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalPriceOutput;
            TextView totalPriceOutput = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceOutput == null) {
                break missingId;
            }

            // The root is passed twice: as rootView for getRoot() and as linearlayout.
            return new DiscountCalcBinding((LinearLayout) rootView, appbarlayout, discountInput, imageView, linearLayout2, linearLayout5, linearLayout6, linearLayout7, linearlayout, mainLayout, priceInput, savingsOutput, textView, textViewdiscount, toolbar, totalPriceOutput);
        }
        // Resolves the failing ID to its full resource name, so the NullPointerException message
        // ends in something like :id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
