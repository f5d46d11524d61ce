/*
 * Binds the place_detail layout to typed fields: three ImageViews, a TextView, a RecyclerView and
 * the root LinearLayout. inflate builds the view tree and passes its root to bind. bind looks up
 * the five children by ID in field order, and the binding exists only when all were found.
 * Otherwise a NullPointerException names the first missing ID.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * @noinspection ALL
 */
public final class PlaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgViewCall;

  @NonNull
  public final ImageView imgViewRoute;

  @NonNull
  public final ImageView imgViewWebsite;

  /**
   * Bound from the ID place_vicinity, so an error message about this field shows that name, not
   * placeVicinity.
   */
  @NonNull
  public final TextView placeVicinity;

  /**
   * Bound from the ID review_list; the field name is a camel-case form of that ID.
   */
  @NonNull
  public final RecyclerView reviewList;

  private PlaceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgViewCall,
      @NonNull ImageView imgViewRoute, @NonNull ImageView imgViewWebsite,
      @NonNull TextView placeVicinity, @NonNull RecyclerView reviewList) {
    this.rootView = rootView;
    this.imgViewCall = imgViewCall;
    this.imgViewRoute = imgViewRoute;
    this.imgViewWebsite = imgViewWebsite;
    this.placeVicinity = placeVicinity;
    this.reviewList = reviewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no parent layout parameters and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id at the ID that failed. The order imgViewCall,
    // imgViewRoute, imgViewWebsite, place_vicinity, review_list decides which one is named when
    // several are missing.
    missingId: {
      id = R.id.imgViewCall;
      ImageView imgViewCall = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCall == null) {
        break missingId;
      }

      id = R.id.imgViewRoute;
      ImageView imgViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRoute == null) {
        break missingId;
      }

      id = R.id.imgViewWebsite;
      ImageView imgViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (imgViewWebsite == null) {
        break missingId;
      }

      id = R.id.place_vicinity;
      TextView placeVicinity = ViewBindings.findChildViewById(rootView, id);
      if (placeVicinity == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new PlaceDetailBinding((LinearLayout) rootView, imgViewCall, imgViewRoute,
          imgViewWebsite, placeVicinity, reviewList);
    }
    // Reached only through a break; the resource name of id, such as the one for review_list, ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
