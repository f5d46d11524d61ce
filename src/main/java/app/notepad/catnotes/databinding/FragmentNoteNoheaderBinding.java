/*
 * Binds the fragment_note_noheader layout to the same fields as FragmentNoteBinding (horiz,
 * noitem, recyclerView and sliderContent under a RelativeLayout root), so both layouts must keep
 * those ids and view types. bind resolves the children in order, wraps the noitem view in an
 * IncludeNotItemBinding, and builds the holder only when all four are present. A missing id aborts
 * with a NullPointerException carrying its resource name.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class FragmentNoteNoheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horiz;

  /**
   * Holds the IncludeNotItemBinding made from the noitem view rather than the raw view.
   */
  @NonNull
  public final IncludeNotItemBinding noitem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sliderContent;

  private FragmentNoteNoheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horiz, @NonNull IncludeNotItemBinding noitem,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sliderContent) {
    this.rootView = rootView;
    this.horiz = horiz;
    this.noitem = noitem;
    this.recyclerView = recyclerView;
    this.sliderContent = sliderContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteNoheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated standalone with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteNoheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from FragmentNoteBinding; the lookup ids below are the
    // same, so this layout must declare each of them. Inflating detached and attaching by hand
    // keeps bind receiving the layout root.
    View root = inflater.inflate(R.layout.fragment_note_noheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteNoheaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the lookup that failed. For example, a layout lacking
    // slider_content passes the first three checks and reports slider_content.
    missingId: {
      id = R.id.horiz;
      HorizontalScrollView horiz = ViewBindings.findChildViewById(rootView, id);
      if (horiz == null) {
        break missingId;
      }

      id = R.id.noitem;
      View noitem = ViewBindings.findChildViewById(rootView, id);
      if (noitem == null) {
        break missingId;
      }
      // The nested bind runs only after noitem is known to be non-null.
      IncludeNotItemBinding binding_noitem = IncludeNotItemBinding.bind(noitem);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slider_content;
      LinearLayout sliderContent = ViewBindings.findChildViewById(rootView, id);
      if (sliderContent == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type.
      return new FragmentNoteNoheaderBinding((RelativeLayout) rootView, horiz, binding_noitem,
          recyclerView, sliderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
