/*
 * Works like ActivityPremiumBinding but is tied to its own layout resource: bind finds a button
 * and a price text view under a LinearLayout root, and they are kept in final fields. Any missing
 * view stops binding with an exception naming its id, so no partial binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for activity_premium_onetime: the one-time purchase screen, price and buy button.
 */
public final class ActivityPremiumOnetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button premiumbutton;

  @NonNull
  public final TextView priceinfo;

  private ActivityPremiumOnetimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button premiumbutton,
      @NonNull TextView priceinfo) {
    this.rootView = rootView;
    this.premiumbutton = premiumbutton;
    this.priceinfo = priceinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: nothing is attached, and the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_onetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumOnetimeBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, the lookup for priceinfo is skipped and the message names
    // premiumbutton.
    missingId: {
      id = R.id.premiumbutton;
      Button premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      TextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      return new ActivityPremiumOnetimeBinding((LinearLayout) rootView, premiumbutton, priceinfo);
    }
    // The name includes package and type, for example package:id/priceinfo, which pinpoints the
    // view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
