package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for nav_header_alt. Eight children are looked up; navdraverHeaderimage is the root
 * itself. A missing child fails bind() with the name of the first absent id in lookup order.
 */
public final class NavHeaderAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView editName;

  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final ImageView imagebackgroundnavheader;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout lytEditName;

  /**
   * Same object as rootView; it is assigned from the root, never looked up.
   */
  @NonNull
  public final RelativeLayout navdraverHeaderimage;

  @NonNull
  public final CircleImageView profileimage;

  @NonNull
  public final TextView userName;

  private NavHeaderAltBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout divider,
      @NonNull TextView editName, @NonNull LottieAnimationView image,
      @NonNull ImageView imagebackgroundnavheader, @NonNull LinearLayout linear,
      @NonNull LinearLayout lytEditName, @NonNull RelativeLayout navdraverHeaderimage,
      @NonNull CircleImageView profileimage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.divider = divider;
    this.editName = editName;
    this.image = image;
    this.imagebackgroundnavheader = imagebackgroundnavheader;
    this.linear = linear;
    this.lytEditName = lytEditName;
    this.navdraverHeaderimage = navdraverHeaderimage;
    this.profileimage = profileimage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens once through addView.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderAltBinding bind(@NonNull View rootView) {
    // The following block of code will short-circuit if rootView doesn't have
    // a view with id "divider"
    int id = R.id.divider;
    // Lookup order decides which id is reported when several are missing. Reordering these steps
    // changes the error message, not the result.
    missingId:
    {
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "edit_name"
      id = R.id.edit_name;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "image"
      id = R.id.image;
      // The result is cast to LottieAnimationView at this assignment. Another view class under
      // image throws ClassCastException here.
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

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "linear"
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "lyt_edit_name"
      id = R.id.lyt_edit_name;
      LinearLayout lytEditName = ViewBindings.findChildViewById(rootView, id);
      if (lytEditName == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById never matches rootView itself. id is
      // not changed, so this step can never be reported as missing. A root that is not a
      // RelativeLayout throws ClassCastException here, before profileimage and user_name are
      // checked.
      RelativeLayout navdraverHeaderimage = (RelativeLayout) rootView;

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "profileimage"
      id = R.id.profileimage;
      // A plain ImageView under profileimage throws ClassCastException at this assignment rather
      // than the missing-view message.
      CircleImageView profileimage = ViewBindings.findChildViewById(rootView, id);
      if (profileimage == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "user_name"
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NavHeaderAltBinding((RelativeLayout) rootView, divider, editName, image,
          imagebackgroundnavheader, linear, lytEditName, navdraverHeaderimage, profileimage,
          userName);
    }

    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
