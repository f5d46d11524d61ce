/*
 * Binds a screen whose CoordinatorLayout root contains a card container, an app bar, a progress
 * bar, a RecyclerView, a scroll view, a text view and a toolbar. inflate creates the hierarchy
 * from the layout resource and always calls bind. bind resolves all seven children by id and
 * builds the object only if each one exists. Callers reach the views through the public final
 * fields and the root through getRoot, which returns CoordinatorLayout rather than plain View.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAppsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView adContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView shownews;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAppsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView adContainer, @NonNull AppBarLayout appbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvApps, @NonNull ScrollView scrollview,
      @NonNull TextView shownews, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appbar = appbar;
    this.progressBar = progressBar;
    this.rvApps = rvApps;
    this.scrollview = scrollview;
    this.shownews = shownews;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the layout's root; passing parent still lets the
    // root's LayoutParams match it.
    View root = inflater.inflate(R.layout.activity_apps, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Each id is assigned before its lookup so that, on a break, the code after the block names
    // exactly the view that was missing.
    missingId: {
      id = R.id.ad_container;
      MaterialCardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shownews;
      TextView shownews = ViewBindings.findChildViewById(rootView, id);
      if (shownews == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout whose top view has another type throws
      // ClassCastException here.
      return new ActivityAppsBinding((CoordinatorLayout) rootView, adContainer, appbar, progressBar,
          rvApps, scrollview, shownews, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends with the resource name,
    // e.g. app.notepad.catnotes:id/rvApps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
