package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.google.android.material.card.MaterialCardView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Typed view references for item_notes_adapteralt, whose root is a MaterialCardView and whose
 * content view is an HtmlTextView rather than a plain TextView.
 */
public final class ItemNotesAdapteraltBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView alarmimage;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final TextView dayofmonth;

  @NonNull
  public final ImageView firstimage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FadingEdgeLayout layoutCategoryFade;

  @NonNull
  public final FadingEdgeLayout layoutImageFade;

  @NonNull
  public final RelativeLayout lytParent;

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

  private ItemNotesAdapteraltBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView alarmimage, @NonNull HtmlTextView content, @NonNull TextView dayofmonth,
      @NonNull ImageView firstimage, @NonNull ImageView image,
      @NonNull FadingEdgeLayout layoutCategoryFade, @NonNull FadingEdgeLayout layoutImageFade,
      @NonNull RelativeLayout lytParent, @NonNull TextView monthyear, @NonNull TextView textImages,
      @NonNull TextView time, @NonNull TextView title, @NonNull View viewcategory,
      @NonNull TextView weekday, @NonNull TextView year) {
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
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesAdapteraltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesAdapteraltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notes_adapteralt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; inflation itself never attaches, it
      // only uses parent for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesAdapteraltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that the failure path below can name the missing view.
    missingId: {
      id = R.id.alarmimage;
      ImageView alarmimage = ViewBindings.findChildViewById(rootView, id);
      if (alarmimage == null) {
        break missingId;
      }

      id = R.id.content;
      HtmlTextView content = ViewBindings.findChildViewById(rootView, id);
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
      FadingEdgeLayout layoutCategoryFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryFade == null) {
        break missingId;
      }

      id = R.id.layout_image_fade;
      FadingEdgeLayout layoutImageFade = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageFade == null) {
        break missingId;
      }

      // Unlike item_notes_adapter, lyt_parent here is a child of the card root and is looked up
      // like the other views.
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

      // The cast fails with ClassCastException if the layout root is not a MaterialCardView.
      return new ItemNotesAdapteraltBinding((MaterialCardView) rootView, alarmimage, content,
          dayofmonth, firstimage, image, layoutCategoryFade, layoutImageFade, lytParent, monthyear,
          textImages, time, title, viewcategory, weekday, year);
    }
    // Only reached after a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
