/*
 * Binds the place_list layout, whose root is itself a RecyclerView, so there are no child lookups.
 * inflate builds the view and hands it to bind, and bind wraps the root as both rootView and
 * placeList.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

/**
 * @noinspection ALL
 */
public final class PlaceListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RecyclerView placeList;

  private PlaceListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView placeList) {
    this.rootView = rootView;
    this.placeList = placeList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView below attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.place_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceListBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check that produces a NullPointerException, and its
    // message is "rootView" rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView placeList = (RecyclerView) rootView;

    return new PlaceListBinding((RecyclerView) rootView, placeList);
  }
}
