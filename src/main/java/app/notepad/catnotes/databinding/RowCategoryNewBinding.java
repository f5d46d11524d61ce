/*
 * Binds the larger category row layout with a CardView root: inflate reads
 * R.layout.row_category_new, and bind looks up fourteen views beneath the card, namely eight text
 * views, two image views, a FrameLayout and a LinearLayout used as fade containers, an inner
 * RelativeLayout and one plain View. The lookups run one after another in alphabetical id order,
 * and the first missing view stops the process with a NullPointerException that names it. Every
 * view found ends up in a final public field of one binding whose getRoot returns the card.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class RowCategoryNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imagecat;

  @NonNull
  public final FrameLayout layoutCategoryFade;

  @NonNull
  public final LinearLayout layoutImageFade;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView monthyear;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textImages;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so callers must cast it to reach any widget-specific methods.
   */
  @NonNull
  public final View viewcategory;

  @NonNull
  public final TextView weekday;

  @NonNull
  public final TextView year;

  /**
   * The constructor only stores references; every presence check happens in bind before it is
   * called.
   */
  private RowCategoryNewBinding(@NonNull CardView rootView, @NonNull TextView counter,
      @NonNull ImageView image, @NonNull ImageView imagecat,
      @NonNull FrameLayout layoutCategoryFade, @NonNull LinearLayout layoutImageFade,
      @NonNull RelativeLayout lytParent, @NonNull TextView monthyear, @NonNull TextView name,
      @NonNull TextView textImages, @NonNull TextView time, @NonNull TextView title,
      @NonNull View viewcategory, @NonNull TextView weekday, @NonNull TextView year) {
    this.rootView = rootView;
    this.counter = counter;
    this.image = image;
    this.imagecat = imagecat;
    this.layoutCategoryFade = layoutCategoryFade;
    this.layoutImageFade = layoutImageFade;
    this.lytParent = lytParent;
    this.monthyear = monthyear;
    this.name = name;
    this.textImages = textImages;
    this.time = time;
    this.title = title;
    this.viewcategory = viewcategory;
    this.weekday = weekday;
    this.year = year;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but never attaches the root; addView below does that only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static RowCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so the exception names the view that failed; e.g. if
    // everything up to text_images is present but time is missing, the message names R.id.time and
    // title, viewcategory, weekday and year are never looked up.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagecat;
      ImageView imagecat = ViewBindings.findChildViewById(rootView, id);
      if (imagecat == null) {
        break missingId;
      }

      id = R.id.layout_category_fade;
      FrameLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_image_fade;
      LinearLayout layoutImageFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageFade == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      RelativeLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.monthyear;
      TextView monthyear = ViewBindings.findChildViewById(rootView, id);
      if (monthyear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_images;
      TextView textImages = ViewBindings.findChildViewById(rootView, id);
      if (textImages == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewcategory;
      View viewcategory = ViewBindings.findChildViewById(rootView, id);
      if (viewcategory == null) {
        break missingId;
      }

      id = R.id.weekday;
      TextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The card cast is the last step, so a root of the wrong type throws ClassCastException only
      // after every child was found.
      return new RowCategoryNewBinding((CardView) rootView, counter, image, imagecat,
          layoutCategoryFade, layoutImageFade, lytParent, monthyear, name, textImages, time, title,
          viewcategory, weekday, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
