/*
 * Wraps the include_ad_banner layout, whose root is itself an AdView, so the binding's root and
 * its adView field are the same object and bind needs no child lookups. Both inflate overloads
 * route to bind, which checks for null and casts.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

import com.google.android.gms.ads.AdView;

public final class IncludeAdBannerBinding implements ViewBinding {
  @NonNull
  private final AdView rootView;

  /**
   * Same instance as rootView; exposed publicly as adView while getRoot returns it as well.
   */
  @NonNull
  public final AdView adView;

  private IncludeAdBannerBinding(@NonNull AdView rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public AdView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAdBannerBinding bind(@NonNull View rootView) {
    // Run-time null check, since @NonNull alone does not prevent a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not an AdView.
    AdView adView = (AdView) rootView;

    return new IncludeAdBannerBinding(adView, adView);
  }
}
