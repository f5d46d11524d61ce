/*
 * Holds four buttons and a toolbar from one layout, with no separate price text views, in final
 * fields of a binding whose root is a LinearLayout. inflate creates the tree and hands it to bind,
 * which looks up the manage button, the three plan buttons and the toolbar in that order and
 * throws at the first absent one. A binding therefore either holds all five views or is never
 * made.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for activity_premium_subscription_multi_neu: the three plan buttons (label and price) and the manage button.
 */
public final class ActivityPremiumSubscriptionMultiNeuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * When this view is missing it is always the id reported, since its lookup runs first.
   */
  @NonNull
  public final Button managesubsbutton;

  @NonNull
  public final Button premiumbuttonmonthly;

  @NonNull
  public final Button premiumbuttonthreemonths;

  @NonNull
  public final Button premiumbuttonyearly;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPremiumSubscriptionMultiNeuBinding(@NonNull LinearLayout rootView,
      @NonNull Button managesubsbutton,
      @NonNull Button premiumbuttonmonthly,
      @NonNull Button premiumbuttonthreemonths,
      @NonNull Button premiumbuttonyearly,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.managesubsbutton = managesubsbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi_neu, parent, false);
    // The parent is only dereferenced here, so a null parent is accepted as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so on a break id names the first view not found; a
    // missing premiumbuttonyearly leaves id at R.id.premiumbuttonyearly, and the toolbar is not
    // searched.
    missingId: {
      id = R.id.managesubsbutton;
      Button managesubsbutton = ViewBindings.findChildViewById(rootView, id);
      if (managesubsbutton == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout, even after all
      // five children were found.
      return new ActivityPremiumSubscriptionMultiNeuBinding((LinearLayout) rootView, managesubsbutton, premiumbuttonmonthly, premiumbuttonthreemonths, premiumbuttonyearly, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
