/*
 * Binds a layout of three buttons, three text views and a toolbar, so the monthly, three-month and
 * yearly buttons and texts are separate final fields. bind resolves all seven ids under the root
 * in a fixed order (buttons first, then price texts, then toolbar) and throws on the first one
 * missing. The private constructor only runs with a complete set.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for activity_premium_subscription_multi: the three plan buttons, each with its price line.
 */
public final class ActivityPremiumSubscriptionMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button premiumbuttonmonthly;

  @NonNull
  public final Button premiumbuttonthreemonths;

  @NonNull
  public final Button premiumbuttonyearly;

  /**
   * The id looked up for this field is R.id.pricethreemonth, singular, unlike
   * R.id.premiumbuttonthreemonths; both spellings must match the layout exactly or bind will not
   * compile.
   */
  @NonNull
  public final TextView pricemonthly;

  @NonNull
  public final TextView pricethreemonth;

  @NonNull
  public final TextView priceyearly;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPremiumSubscriptionMultiBinding(@NonNull LinearLayout rootView,
      @NonNull Button premiumbuttonmonthly,
      @NonNull Button premiumbuttonthreemonths,
      @NonNull Button premiumbuttonyearly,
      @NonNull TextView pricemonthly,
      @NonNull TextView pricethreemonth,
      @NonNull TextView priceyearly,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.pricemonthly = pricemonthly;
    this.pricethreemonth = pricethreemonth;
    this.priceyearly = priceyearly;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching comes next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding bind(@NonNull View rootView) {
    // One int is reused across all seven lookups; after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.premiumbuttonmonthly;
      Button premiumbuttonmonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonmonthly == null) {
        break missingId;
      }

      id = R.id.premiumbuttonthreemonths;
      Button premiumbuttonthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonthreemonths == null) {
        break missingId;
      }

      id = R.id.premiumbuttonyearly;
      Button premiumbuttonyearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonyearly == null) {
        break missingId;
      }

      // For example, if all three buttons are found but pricemonthly is not, the break here leaves
      // id at R.id.pricemonthly, the message names it, and pricethreemonth, priceyearly and
      // toolbar are never searched.
      id = R.id.pricemonthly;
      TextView pricemonthly = ViewBindings.findChildViewById(rootView, id);
      if (pricemonthly == null) {
        break missingId;
      }

      id = R.id.pricethreemonth;
      TextView pricethreemonth = ViewBindings.findChildViewById(rootView, id);
      if (pricethreemonth == null) {
        break missingId;
      }

      id = R.id.priceyearly;
      TextView priceyearly = ViewBindings.findChildViewById(rootView, id);
      if (priceyearly == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a layout whose root has another type passes every
      // lookup and still fails here.
      return new ActivityPremiumSubscriptionMultiBinding((LinearLayout) rootView, premiumbuttonmonthly, premiumbuttonthreemonths, premiumbuttonyearly, pricemonthly, pricethreemonth, priceyearly, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
