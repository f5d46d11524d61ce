/*
 * Binds fragment_favorites_noheader, whose list sits beside an included block with the id noitem.
 * bind first finds that included view and builds a nested IncludeNotItemBinding from it, then
 * finds the RecyclerView. Callers therefore reach the block's inner views through noitem rather
 * than directly. A missing id ends in a NullPointerException that names it.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for fragment_favorites_noheader: the favourites list with the "nothing found" block.
 */
public final class FragmentFavoritesNoheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeNotItemBinding noitem;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFavoritesNoheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeNotItemBinding noitem, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noitem = noitem;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesNoheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesNoheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites_noheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesNoheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noitem;
      // Found as a plain View because the include's root type is set by include_not_item, not by
      // this layout.
      View noitem = ViewBindings.findChildViewById(rootView, id);
      if (noitem == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is checked. If the included layout lacks
      // lyt_not_found or no_item, it throws its own error naming that id.
      IncludeNotItemBinding binding_noitem = IncludeNotItemBinding.bind(noitem);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must stay a RelativeLayout.
      return new FragmentFavoritesNoheaderBinding((RelativeLayout) rootView, binding_noitem,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
