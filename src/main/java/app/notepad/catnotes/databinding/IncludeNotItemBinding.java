/*
 * Holds the views of include_not_item: a FrameLayout root containing a LinearLayout and a
 * TextView. It can be used on its own through inflate, or nested, where another binding passes the
 * included root to bind. bind checks lyt_not_found and then no_item, and throws a
 * NullPointerException naming the first one missing.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for include_not_item: the "nothing found" block that the lists include as noitem.
 */
public final class IncludeNotItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lytNotFound;

  @NonNull
  public final TextView noItem;

  private IncludeNotItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lytNotFound,
      @NonNull TextView noItem) {
    this.rootView = rootView;
    this.lytNotFound = lytNotFound;
    this.noItem = noItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_not_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the include's own FrameLayout, not the outer layout, or the cast at the end
   * fails.
   */
  @NonNull
  public static IncludeNotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lyt_not_found;
      // The search covers only views below rootView, so when this binding is nested, the same id
      // elsewhere in the outer layout is not matched.
      LinearLayout lytNotFound = ViewBindings.findChildViewById(rootView, id);
      if (lytNotFound == null) {
        break missingId;
      }

      id = R.id.no_item;
      TextView noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      // The unchecked cast requires the include's top element to be a FrameLayout.
      return new IncludeNotItemBinding((FrameLayout) rootView, lytNotFound, noItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
