/*
 * Wraps the views of the fragment_home_checklist layout so callers reach the add button, the
 * empty-state text and the list through typed fields instead of repeated lookups. Both inflate
 * overloads lead into bind, which looks up each required child by id and builds the holder around
 * the CoordinatorLayout root only when all three exist. A missing child ends the lookup with a
 * NullPointerException naming that id, so a layout that drops or renames one of these views fails
 * at bind time.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHomeChecklistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addItemFab;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final ListView itemListView;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private FragmentHomeChecklistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addItemFab, @NonNull TextView emptyListView,
      @NonNull ListView itemListView) {
    this.rootView = rootView;
    this.addItemFab = addItemFab;
    this.emptyListView = emptyListView;
    this.itemListView = itemListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind receives the layout root itself
    // rather than the parent that inflate returns when attaching. Passing parent still lets its
    // layout params apply. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeChecklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: each failed lookup breaks out with id holding the resource that was not
    // found. For example, if add_item_fab exists but empty_list_view does not, id is
    // empty_list_view when control leaves.
    missingId: {
      id = R.id.add_item_fab;
      FloatingActionButton addItemFab = ViewBindings.findChildViewById(rootView, id);
      if (addItemFab == null) {
        break missingId;
      }

      id = R.id.empty_list_view;
      TextView emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.item_listView;
      ListView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeChecklistBinding((CoordinatorLayout) rootView, addItemFab,
          emptyListView, itemListView);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
