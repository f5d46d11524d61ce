/*
 * Holds the toolbar, tab strip, ViewPager and a frame container from one inflated layout as final
 * fields, so callers use them without searching the tree. bind finds the four ids under the root
 * in order and throws on the first absent one. Only a full set reaches the private constructor,
 * and the fields are never reassigned.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.notepad.catnotes.R;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Binding for activity_main_record: toolbar, tab strip, the pager of the two tabs and the banner container.
 */
public final class ActivityMainRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ViewPager pager,
      @NonNull PagerSlidingTabStrip tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params for the root; attachment waits
    // for the attachToParent check.
    View root = inflater.inflate(R.layout.activity_main_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it on the failing id; with pager present but
    // tabs missing, id ends as R.id.tabs and toolbar is never searched.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout matches the getRoot return type; any other root type fails here
      // with ClassCastException.
      return new ActivityMainRecordBinding((LinearLayout) rootView, adViewContainer, pager, tabs,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with the resource name, means a missing view is reported at binding time
    // rather than at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
