/*
 * Binds the buy-credits screen: a RelativeLayout root with an app bar, a toolbar, a
 * MaterialButton, an ImageView, six TextViews, a LinearLayout and a ScrollView. bind walks these
 * twelve ids one after another under the root and constructs the object only once every view is
 * found, so each public field is non-null. The inflate overloads create the view tree from the
 * layout resource and hand its root to bind. getRoot returns that root typed as RelativeLayout.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityBuycreditsBinding implements ViewBinding {
  /**
   * The layout's top view; private, with getRoot as its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final MaterialButton buybuttonone;

  @NonNull
  public final TextView buycredits;

  @NonNull
  public final TextView buycreditsinfo;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView creditscount;

  @NonNull
  public final TextView creditstitle;

  @NonNull
  public final TextView labelCredits;

  @NonNull
  public final TextView labelCreditsDesc;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, which checks every argument before calling this.
   */
  private ActivityBuycreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull MaterialButton buybuttonone,
      @NonNull TextView buycredits, @NonNull TextView buycreditsinfo, @NonNull ImageView coin,
      @NonNull TextView creditscount, @NonNull TextView creditstitle, @NonNull TextView labelCredits,
      @NonNull TextView labelCreditsDesc, @NonNull LinearLayout linearLayout7,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.buybuttonone = buybuttonone;
    this.buycredits = buycredits;
    this.buycreditsinfo = buycreditsinfo;
    this.coin = coin;
    this.creditscount = creditscount;
    this.creditstitle = creditstitle;
    this.labelCredits = labelCredits;
    this.labelCreditsDesc = labelCreditsDesc;
    this.linearLayout7 = linearLayout7;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuycreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then has no parent layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuycreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root of the layout, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.activity_buycredits, parent, false);
    // Attaching is done here instead, which needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuycreditsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Twelve lookups run in field order; the first null jumps past the return to the error code,
    // so with several missing views only the earliest is reported, e.g. coin before toolbar.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.buybuttonone;
      MaterialButton buybuttonone = ViewBindings.findChildViewById(rootView, id);
      if (buybuttonone == null) {
        break missingId;
      }

      id = R.id.buycredits;
      TextView buycredits = ViewBindings.findChildViewById(rootView, id);
      if (buycredits == null) {
        break missingId;
      }

      id = R.id.buycreditsinfo;
      TextView buycreditsinfo = ViewBindings.findChildViewById(rootView, id);
      if (buycreditsinfo == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.creditscount;
      TextView creditscount = ViewBindings.findChildViewById(rootView, id);
      if (creditscount == null) {
        break missingId;
      }

      id = R.id.creditstitle;
      TextView creditstitle = ViewBindings.findChildViewById(rootView, id);
      if (creditstitle == null) {
        break missingId;
      }

      id = R.id.labelCredits;
      TextView labelCredits = ViewBindings.findChildViewById(rootView, id);
      if (labelCredits == null) {
        break missingId;
      }

      id = R.id.labelCreditsDesc;
      TextView labelCreditsDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelCreditsDesc == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root must be a RelativeLayout for the cast
      // to succeed.
      return new ActivityBuycreditsBinding((RelativeLayout) rootView, appbarlayout, buybuttonone,
          buycredits, buycreditsinfo, coin, creditscount, creditstitle, labelCredits,
          labelCreditsDesc, linearLayout7, scrollView2, toolbar);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name, e.g.
    // app.notepad.catnotes:id/coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
