/*
 * Gives direct, typed access to the four views of a layout whose root is a RelativeLayout, so
 * getRoot returns that type without a cast by the caller. The views are found once in bind, in the
 * order premium title, background image, button, rating bar, and the first absent one aborts with
 * an exception. After that the fields never change.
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

import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_login, the lock screen: its background picture, the premium marks and the
 * button that asks for the device's screen lock.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; a layout with another root type
   * fails that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appPremiumtitle;

  @NonNull
  public final ImageView imagebackground;

  @NonNull
  public final MaterialButton pinlogin;

  @NonNull
  public final RatingBar ratingBar;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView appPremiumtitle,
      @NonNull ImageView imagebackground, @NonNull MaterialButton pinlogin,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.appPremiumtitle = appPremiumtitle;
    this.imagebackground = imagebackground;
    this.pinlogin = pinlogin;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, if asked, happens in the next step,
    // and a null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // If R.id.imagebackground has no view under the root, the block breaks with id on that value,
    // and pinlogin and ratingBar are never searched.
    missingId: {
      id = R.id.app_premiumtitle;
      TextView appPremiumtitle = ViewBindings.findChildViewById(rootView, id);
      if (appPremiumtitle == null) {
        break missingId;
      }

      id = R.id.imagebackground;
      ImageView imagebackground = ViewBindings.findChildViewById(rootView, id);
      if (imagebackground == null) {
        break missingId;
      }

      id = R.id.pinlogin;
      MaterialButton pinlogin = ViewBindings.findChildViewById(rootView, id);
      if (pinlogin == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new ActivityLoginBinding((RelativeLayout) rootView, appPremiumtitle, imagebackground,
          pinlogin, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
