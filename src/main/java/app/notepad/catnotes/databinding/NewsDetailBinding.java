/*
 * Gives typed access to the views of the news_detail layout, so callers can reach its toolbar,
 * images, title, date, WebView, progress bar and ad container without doing their own ID lookups.
 * The inflate overloads build the tree from R.layout.news_detail and hand its root to bind. bind
 * finds each of the fourteen required children by ID and builds the instance only when all of them
 * are present. If any is absent, bind throws a NullPointerException naming the first ID it failed
 * to find. Every field is final, so a binding stays tied to the one tree it was built from.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

public final class NewsDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind received, cast to RelativeLayout; it stays
   * private and is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateDisplay;

  @NonNull
  public final WebView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView sclDetail;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private NewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialCardView cv,
      @NonNull TextView date, @NonNull LinearLayout dateDisplay, @NonNull WebView desc,
      @NonNull ImageView image, @NonNull ImageView imageView1,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView sclDetail, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.cv = cv;
    this.date = date;
    this.dateDisplay = dateDisplay;
    this.desc = desc;
    this.image = image;
    this.imageView1 = imageView1;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.sclDetail = sclDetail;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed to LayoutInflater as false even when attachToParent is true, because
   * attaching there would make inflate return the parent instead of the layout root, and bind
   * needs that root. The parent still supplies layout params, and attaching is done by hand below,
   * so attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree already holds the news_detail children, not only one from inflate;
   * the root must be a RelativeLayout, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break out of this labelled block leaves id holding
    // the first view that was not found, and all failures share the one error path below. For
    // example, if ad_view_container is found but appbar is not, id equals R.id.appbar when the
    // throw is reached.
    missingId: {
      id = R.id.ad_view_container;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself, and returns null when no view has the ID.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_display;
      LinearLayout dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.desc;
      WebView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sclDetail;
      NestedScrollView sclDetail = ViewBindings.findChildViewById(rootView, id);
      if (sclDetail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new NewsDetailBinding((RelativeLayout) rootView, adViewContainer, appbar,
          collapsingToolbar, cv, date, dateDisplay, desc, image, imageView1, mainContent,
          progressBar, sclDetail, title, toolbar);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the view in
    // the layout instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
