package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.apg.mobile.roundtextview.BadgeView;

/**
 * Binding for listview_slider_chip. catFrame and the root are the same FrameLayout object, so
 * getRoot() and catFrame can be used interchangeably.
 */
public final class ListviewSliderChipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root FrameLayout of the chip, exposed under its own name.
     */
    @NonNull
    public final FrameLayout catFrame;

    /**
     * The badge view identified by R.id.category_chip.
     */
    @NonNull
    public final BadgeView categoryChip;

    private ListviewSliderChipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout catFrame,
            @NonNull BadgeView categoryChip) {
        this.rootView = rootView;
        this.catFrame = catFrame;
        this.categoryChip = categoryChip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the binding from the given {@link LayoutInflater} without a
     * parent.
     */
    @NonNull
    public static ListviewSliderChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and optionally attach the generated view to the provided
     * parent. If `attachToParent` is true, the inflated root view will be
     * added to the parent's view hierarchy.
     */
    @NonNull
    public static ListviewSliderChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached once, through addView.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.listview_slider_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewSliderChipBinding bind(@NonNull View rootView) {
        // The root FrameLayout is stored both as the root and as `catFrame`.
        FrameLayout catFrame = (FrameLayout) rootView;

        // `findChildViewById` returns null when the child is absent; in that
        // case we throw with the missing resource name.
        int id = R.id.category_chip;
        // Here the FrameLayout cast already ran before the lookup. A root of the wrong type
        // therefore fails with ClassCastException before category_chip is checked.
        missingId:
        {
            // The generic result is cast to BadgeView at this assignment. A view of another class
            // under category_chip throws ClassCastException here, not the missing-view message.
            BadgeView categoryChip = ViewBindings.findChildViewById(rootView, id);
            if (categoryChip == null) {
                break missingId;
            }

            return new ListviewSliderChipBinding(catFrame, catFrame, categoryChip);
        }

        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
