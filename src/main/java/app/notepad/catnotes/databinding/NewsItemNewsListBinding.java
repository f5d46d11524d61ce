/*
 * Binds the views of the news_item_news_list layout to typed final fields: a date TextView, a
 * title TextView, a RoundedImageView, an inner LinearLayout and a MaterialRippleLayout, under a
 * RelativeLayout root. inflate builds the tree from R.layout.news_item_news_list and passes the
 * root to bind. bind finds the five children by ID, in field order, and stops at the first absent
 * one with a NullPointerException naming it.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.appnews.utils.RoundedImageView;

import com.balysv.materialripple.MaterialRippleLayout;

public final class NewsItemNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final RoundedImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final MaterialRippleLayout ripple;

  private NewsItemNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView newsDate,
      @NonNull RoundedImageView newsImage, @NonNull TextView newsTitle,
      @NonNull MaterialRippleLayout ripple) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.newsDate = newsDate;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the row has no
   * container layout params until something adds it.
   */
  @NonNull
  public static NewsItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the row root; adding it to the
    // parent happens separately, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves id at the view that failed. If
    // linearLayout and news_date are found but news_image is not, the throw reports news_image,
    // and later IDs are never checked.
    missingId: {
      id = R.id.linearLayout;
      // findChildViewById looks only beneath rootView and returns null on no match, which drives
      // the break.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_image;
      RoundedImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new NewsItemNewsListBinding((RelativeLayout) rootView, linearLayout, newsDate,
          newsImage, newsTitle, ripple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
