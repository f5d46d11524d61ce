/*
 * Binds the review card layout: inflate builds it from R.layout.review_list_card, and bind
 * collects the author, icon, rating bar, review text, inner RelativeLayout and time views under
 * the MaterialCardView root. The card is exposed twice, as the private root and as the public
 * cardView field, and both hold the same object. Lookups run in a fixed order, and the first
 * missing view aborts with a NullPointerException naming its id.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.card.MaterialCardView;

public final class ReviewListCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RatingBar ratings;

  @NonNull
  public final TextView review;

  /**
   * Inner RelativeLayout found by R.id.root; it is a different view from rootView, which is the
   * card itself.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView time;

  private ReviewListCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView author,
      @NonNull MaterialCardView cardView, @NonNull ImageView icon, @NonNull RatingBar ratings,
      @NonNull TextView review, @NonNull RelativeLayout root, @NonNull TextView time) {
    this.rootView = rootView;
    this.author = author;
    this.cardView = cardView;
    this.icon = icon;
    this.ratings = ratings;
    this.review = review;
    this.root = root;
    this.time = time;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves id set to the view that was not found; e.g. with author and icon
    // present but ratings absent, the message names R.id.ratings.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // No lookup is made for the card, so id still holds R.id.author here; a root that is not a
      // MaterialCardView raises a ClassCastException instead of the missing-view exception.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ratings;
      RatingBar ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ReviewListCardBinding((MaterialCardView) rootView, author, cardView, icon, ratings,
          review, root, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
