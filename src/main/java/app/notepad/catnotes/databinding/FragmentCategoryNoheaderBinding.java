/*
 * Gives typed access to the two children of fragment_category_noheader: a RecyclerView and a
 * LinearLayout with the id lyt_not_found. inflate always goes through bind, which looks up
 * lyt_not_found first and then recyclerView. If an id is absent, bind throws a
 * NullPointerException naming the first one missing. The root must be a RelativeLayout because
 * bind casts it without a check.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for fragment_category_noheader: the category list and its empty view.
 */
public final class FragmentCategoryNoheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCategoryNoheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytNotFound, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lytNotFound = lytNotFound;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryNoheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryNoheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root itself is returned. Adding the root to parent is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_noheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryNoheaderBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and leaves id holding the lookup that failed. For example, if
    // only the list is absent, id is R.id.recyclerView.
    missingId: {
      id = R.id.lyt_not_found;
      LinearLayout lytNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lytNotFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentCategoryNoheaderBinding((RelativeLayout) rootView, lytNotFound,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
