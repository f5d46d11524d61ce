package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Holds typed references to every view in item_notes_adapter; all fields are required, so bind
 * fails rather than leaving any of them null.
 */
public final class ItemNotesAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmimage;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dayofmonth;

  @NonNull
  public final ImageView firstimage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout layoutCategoryFade;

  @NonNull
  public final FrameLayout layoutImageFade;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView monthyear;

  @NonNull
  public final TextView textImages;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewcategory;

  @NonNull
  public final TextView weekday;

  @NonNull
  public final TextView year;

  private ItemNotesAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmimage,
      @NonNull TextView content, @NonNull TextView dayofmonth, @NonNull ImageView firstimage,
      @NonNull ImageView image, @NonNull FrameLayout layoutCategoryFade,
      @NonNull FrameLayout layoutImageFade, @NonNull LinearLayout lytParent,
      @NonNull TextView monthyear, @NonNull TextView textImages, @NonNull TextView time,
      @NonNull TextView title, @NonNull View viewcategory, @NonNull TextView weekday,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.alarmimage = alarmimage;
    this.content = content;
    this.dayofmonth = dayofmonth;
    this.firstimage = firstimage;
    this.image = image;
    this.layoutCategoryFade = layoutCategoryFade;
    this.layoutImageFade = layoutImageFade;
    this.lytParent = lytParent;
    this.monthyear = monthyear;
    this.textImages = textImages;
    this.time = time;
    this.title = title;
    this.viewcategory = viewcategory;
    this.weekday = weekday;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notes_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; the inflate call above passes
      // attachToParent false so the root gets parent's layout params but is added here by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource ID in id before searching, so a break from any check leaves
    // id naming the view that was absent, which the error below reports.
    missingId: {
      id = R.id.alarmimage;
      ImageView alarmimage = ViewBindings.findChildViewById(rootView, id);
      if (alarmimage == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dayofmonth;
      TextView dayofmonth = ViewBindings.findChildViewById(rootView, id);
      if (dayofmonth == null) {
        break missingId;
      }

      id = R.id.firstimage;
      ImageView firstimage = ViewBindings.findChildViewById(rootView, id);
      if (firstimage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_category_fade;
      FrameLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_image_fade;
      FrameLayout layoutImageFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageFade == null) {
        break missingId;
      }

      // The lyt_parent ID is on the root itself, so the root is reused rather than searched for
      // among children; changing the root type in the layout breaks this cast.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.monthyear;
      TextView monthyear = ViewBindings.findChildViewById(rootView, id);
      if (monthyear == null) {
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

      // The root is passed twice, once as rootView and once as lytParent, so both fields point at
      // the same LinearLayout.
      return new ItemNotesAdapterBinding((LinearLayout) rootView, alarmimage, content, dayofmonth,
          firstimage, image, layoutCategoryFade, layoutImageFade, lytParent, monthyear, textImages,
          time, title, viewcategory, weekday, year);
    }
    // Reached only through a break, so id always holds the ID of the first required view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
