/*
 * Binds the drawer header layout: a RelativeLayout root, a LinearLayout, an animation view and an
 * image view. inflate builds the tree and bind looks up the three children in order, failing with
 * the first missing id. The root itself is then exposed twice, through getRoot and as
 * navdraverHeaderimage.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final ImageView imagebackgroundnavheader;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout navdraverHeaderimage;

  /**
   * Only bind calls this, and the first and last arguments are the same root view.
   */
  private NavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout divider,
      @NonNull LottieAnimationView image, @NonNull ImageView imagebackgroundnavheader,
      @NonNull RelativeLayout navdraverHeaderimage) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.imagebackgroundnavheader = imagebackgroundnavheader;
    this.navdraverHeaderimage = navdraverHeaderimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the addView below
    // attaches the root, and parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // The following block of code will short-circuit if rootView doesn't have
    // a view with id "divider"
    int id = R.id.divider;
    missingId:
    {
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "image"
      id = R.id.image;
      LottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "imagebackgroundnavheader"
      id = R.id.imagebackgroundnavheader;
      ImageView imagebackgroundnavheader = ViewBindings.findChildViewById(rootView, id);
      if (imagebackgroundnavheader == null) {
        break missingId;
      }

      // This is the root itself rather than a looked-up child, so it needs no null check and adds
      // no id to the failure path.
      RelativeLayout navdraverHeaderimage = (RelativeLayout) rootView;

      return new NavHeaderBinding((RelativeLayout) rootView, divider, image, imagebackgroundnavheader,
          navdraverHeaderimage);
    }

    // id still holds the lookup that failed, for example image when divider was found but the
    // animation view was not.
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
