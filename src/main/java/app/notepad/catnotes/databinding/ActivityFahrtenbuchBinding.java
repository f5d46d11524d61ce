/*
 * Binds the activity_fahrtenbuch layout, whose root is a RelativeLayout, to typed fields. inflate
 * inflates it and passes the root to bind, which checks six child IDs in order and builds the
 * binding, or throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityFahrtenbuchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind sets it to the root cast to RelativeLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityImpressum;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final MaterialButton getfiledude;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFahrtenbuchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityImpressum, @NonNull AppBarLayout appbarlayout,
      @NonNull MaterialButton getfiledude, @NonNull ImageView imageview,
      @NonNull TextView textView10, @NonNull TextView textView7, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityImpressum = activityImpressum;
    this.appbarlayout = appbarlayout;
    this.getfiledude = getfiledude;
    this.imageview = imageview;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFahrtenbuchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFahrtenbuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, and parent only supplies layout
    // parameters. Attaching happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fahrtenbuch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFahrtenbuchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first here, so a root of the wrong type throws a ClassCastException before
      // any ID lookup runs.
      RelativeLayout activityImpressum = (RelativeLayout) rootView;

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.getfiledude;
      MaterialButton getfiledude = ViewBindings.findChildViewById(rootView, id);
      if (getfiledude == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and as activityImpressum.
      return new ActivityFahrtenbuchBinding((RelativeLayout) rootView, activityImpressum,
          appbarlayout, getfiledude, imageview, textView10, textView7, toolbar);
    }
    // id still holds the failing lookup, for example R.id.textView7 if only that view is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
