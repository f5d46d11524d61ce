/*
 * Collects the views of the fragment_note layout under a RelativeLayout root: a
 * HorizontalScrollView, a LinearLayout, a RecyclerView and a noitem view. The noitem view is
 * wrapped in its own IncludeNotItemBinding. bind finds each view by id and passes the noitem view
 * to IncludeNotItemBinding.bind, so the nested holder is built in the same pass. Any missing child
 * stops the process with a NullPointerException naming it.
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

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horiz;

  /**
   * Holds the binding that IncludeNotItemBinding.bind builds over the noitem view, not the view
   * itself.
   */
  @NonNull
  public final IncludeNotItemBinding noitem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sliderContent;

  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind always sees the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.horiz;
      HorizontalScrollView horiz = ViewBindings.findChildViewById(rootView, id);
      if (horiz == null) {
        break missingId;
      }

      id = R.id.noitem;
      // Looked up as a plain View and passed on to IncludeNotItemBinding.bind. That call runs only
      // after the null check, so it never receives null from here.
      View noitem = ViewBindings.findChildViewById(rootView, id);
      if (noitem == null) {
        break missingId;
      }
      // Anything IncludeNotItemBinding.bind throws surfaces before recyclerView is looked up.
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

      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentNoteBinding((RelativeLayout) rootView, horiz, binding_noitem, recyclerView,
          sliderContent);
    }
    // Names the id that was missing when control left the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
