/*
 * Binds the two-pane place list layout: inflate builds it from R.layout.place_list_twopane, and
 * bind fetches the detail FrameLayout and the RecyclerView under the LinearLayout root. The detail
 * container is looked up first, so if both views are absent the exception names
 * place_detail_container.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class PlaceListTwopaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout placeDetailContainer;

  @NonNull
  public final RecyclerView placeList;

  private PlaceListTwopaneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout placeDetailContainer, @NonNull RecyclerView placeList) {
    this.rootView = rootView;
    this.placeDetailContainer = placeDetailContainer;
    this.placeList = placeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceListTwopaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added to
   * parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static PlaceListTwopaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_list_twopane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceListTwopaneBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.place_detail_container;
      FrameLayout placeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailContainer == null) {
        break missingId;
      }

      id = R.id.place_list;
      RecyclerView placeList = ViewBindings.findChildViewById(rootView, id);
      if (placeList == null) {
        break missingId;
      }

      return new PlaceListTwopaneBinding((LinearLayout) rootView, placeDetailContainer, placeList);
    }
    // getResourceName turns the failing id into its full resource name for the message, e.g. one
    // ending in id/place_list when only the RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
