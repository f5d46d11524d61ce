/*
 * Binds the views of the news_item_category layout to typed final fields: a RoundedImageView, a
 * TextView, an inner LinearLayout and a MaterialRippleLayout. inflate builds the tree from
 * R.layout.news_item_category and passes its root to bind. bind looks up the four children by ID
 * in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.appnews.utils.RoundedImageView;

import com.balysv.materialripple.MaterialRippleLayout;

public final class NewsItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView categoryImage;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  private NewsItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView categoryImage, @NonNull TextView categoryTitle,
      @NonNull LinearLayout linearLayout, @NonNull MaterialRippleLayout ripple) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryTitle = categoryTitle;
    this.linearLayout = linearLayout;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the row root and not the parent, which
   * bind could not cast to LinearLayout. The row is added by hand only when attachToParent is
   * true, so that case needs a non-null parent.
   */
  @NonNull
  public static NewsItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the failing view. For
    // example, if category_image is found but category_title is missing, the message names
    // category_title.
    missingId: {
      id = R.id.category_image;
      RoundedImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new NewsItemCategoryBinding((LinearLayout) rootView, categoryImage, categoryTitle,
          linearLayout, ripple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
