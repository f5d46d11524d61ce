/*
 * Binds a checklist row whose RelativeLayout root holds a text container, a check box, a colour
 * image and two text views. inflate builds the row from its layout and hands it to bind, which
 * resolves the five children by id one after another. The instance exists only if every lookup
 * succeeds; otherwise bind throws with the name of the first id not found. The public final fields
 * are the handles callers use to fill the row.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class ListItemLayoutChecklistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemTextLinearLayout;

    @NonNull
    public final CheckBox listItemCheckBox;

    @NonNull
    public final ImageView listItemColorSplotch;

    @NonNull
    public final TextView listItemInfoTextView;

    @NonNull
    public final TextView listItemTitleTextView;

    /**
     * Reached only from bind, after each argument has been checked against null.
     */
    private ListItemLayoutChecklistBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemTextLinearLayout, @NonNull CheckBox listItemCheckBox,
            @NonNull ImageView listItemColorSplotch, @NonNull TextView listItemInfoTextView,
            @NonNull TextView listItemTitleTextView) {
        this.rootView = rootView;
        this.itemTextLinearLayout = itemTextLinearLayout;
        this.listItemCheckBox = listItemCheckBox;
        this.listItemColorSplotch = listItemColorSplotch;
        this.listItemInfoTextView = listItemInfoTextView;
        this.listItemTitleTextView = listItemTitleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout, narrowing the View return type of the interface.
        return rootView;
    }

    @NonNull
    public static ListItemLayoutChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes get no parent to build LayoutParams from,
        // and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLayoutChecklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; parent only supplies layout params. The
        // addView below attaches the root when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_layout_checklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLayoutChecklistBinding bind(@NonNull View rootView) {
        // The labeled block gives a single place to throw a NPE if a required
        // child view is missing.
        int id = R.id.item_text_linearLayout;
        // id tracks the lookup in progress, so after a break it is the first missing one. If the
        // check box is absent, id is list_item_checkBox and the last three children are never
        // searched.
        missingId:
        {
            LinearLayout itemTextLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemTextLinearLayout == null) {
                break missingId;
            }

            id = R.id.list_item_checkBox;
            CheckBox listItemCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (listItemCheckBox == null) {
                break missingId;
            }

            id = R.id.list_item_colorSplotch;
            ImageView listItemColorSplotch = ViewBindings.findChildViewById(rootView, id);
            if (listItemColorSplotch == null) {
                break missingId;
            }

            id = R.id.list_item_info_textView;
            TextView listItemInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (listItemInfoTextView == null) {
                break missingId;
            }

            id = R.id.list_item_title_textView;
            TextView listItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (listItemTitleTextView == null) {
                break missingId;
            }

            // The RelativeLayout cast is checked only here, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new ListItemLayoutChecklistBinding((RelativeLayout) rootView, itemTextLinearLayout,
                    listItemCheckBox, listItemColorSplotch, listItemInfoTextView,
                    listItemTitleTextView);
        }

        // If a child is missing we throw a NPE with the resource name to help
        // identify the missing ID in the layout XML.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
