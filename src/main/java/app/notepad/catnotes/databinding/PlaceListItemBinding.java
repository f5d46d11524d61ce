/*
 * Wraps the place_list_item layout: inflate builds the view tree from R.layout.place_list_item and
 * hands its root to bind, which finds the icon, name, place id, photo and vicinity views under
 * that root and keeps them in final fields. bind checks each id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it; otherwise one binding
 * holds the root and all five children.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class PlaceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView placeId;

  @NonNull
  public final TextView placePhoto;

  @NonNull
  public final TextView placeVicinity;

  private PlaceListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView placeId, @NonNull TextView placePhoto,
      @NonNull TextView placeVicinity) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.placeId = placeId;
    this.placePhoto = placePhoto;
    this.placeVicinity = placeVicinity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachment left false, so the root takes layout
   * parameters from the parent but is added only when attachToParent is true; parent must then be
   * non-null or addView throws.
   */
  @NonNull
  public static PlaceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id;
    // e.g. if icon and name are found but place_id is not, the code below reports R.id.place_id.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_id;
      TextView placeId = ViewBindings.findChildViewById(rootView, id);
      if (placeId == null) {
        break missingId;
      }

      id = R.id.place_photo;
      TextView placePhoto = ViewBindings.findChildViewById(rootView, id);
      if (placePhoto == null) {
        break missingId;
      }

      id = R.id.place_vicinity;
      TextView placeVicinity = ViewBindings.findChildViewById(rootView, id);
      if (placeVicinity == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
      return new PlaceListItemBinding((RelativeLayout) rootView, icon, name, placeId, placePhoto,
          placeVicinity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
