/*
 * Gives typed access to the card_view layout under a LinearLayout root: a MaterialCardView, an
 * ImageView, and three TextViews for a file's name, length and date added. inflate builds the tree
 * and calls bind, which looks up each of the five by id and returns a binding only when all exist.
 * The binding holds references only; it fills in no text or image.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.card.MaterialCardView;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView fileDateAddedText;

  @NonNull
  public final TextView fileLengthText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView imageView;

  private CardViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView fileDateAddedText, @NonNull TextView fileLengthText,
      @NonNull TextView fileNameText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fileDateAddedText = fileDateAddedText;
    this.fileLengthText = fileLengthText;
    this.fileNameText = fileNameText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach so that it returns the card's own root rather than parent,
    // which bind needs. Attaching then happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card view, date added, length, name, then image. For example, if only the image
    // is missing, four lookups succeed and the fifth break leaves id at R.id.imageView.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.file_date_added_text;
      TextView fileDateAddedText = ViewBindings.findChildViewById(rootView, id);
      if (fileDateAddedText == null) {
        break missingId;
      }

      id = R.id.file_length_text;
      TextView fileLengthText = ViewBindings.findChildViewById(rootView, id);
      if (fileLengthText == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The rootView cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CardViewBinding((LinearLayout) rootView, cardView, fileDateAddedText,
          fileLengthText, fileNameText, imageView);
    }
    // getResourceName converts the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
