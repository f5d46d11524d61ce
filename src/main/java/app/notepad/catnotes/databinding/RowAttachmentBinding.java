/*
 * Binds the attachment row layout: inflate builds it from R.layout.row_attachment, then bind
 * fetches the date, thumbnail, title and short description views under the FrameLayout root and
 * keeps them in final fields. Lookups are made in that order, so a missing-view exception names
 * the first absent one.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class RowAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listpubdate;

  @NonNull
  public final ImageView listthumb;

  @NonNull
  public final TextView listtitle;

  @NonNull
  public final TextView shortdescription;

  private RowAttachmentBinding(@NonNull FrameLayout rootView, @NonNull TextView listpubdate,
      @NonNull ImageView listthumb, @NonNull TextView listtitle,
      @NonNull TextView shortdescription) {
    this.rootView = rootView;
    this.listpubdate = listpubdate;
    this.listthumb = listthumb;
    this.listtitle = listtitle;
    this.shortdescription = shortdescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters; attaching happens here through
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static RowAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttachmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With listpubdate and listthumb found but listtitle missing, the block breaks with id equal
    // to R.id.listtitle and the code after it reports that id.
    missingId: {
      id = R.id.listpubdate;
      TextView listpubdate = ViewBindings.findChildViewById(rootView, id);
      if (listpubdate == null) {
        break missingId;
      }

      id = R.id.listthumb;
      ImageView listthumb = ViewBindings.findChildViewById(rootView, id);
      if (listthumb == null) {
        break missingId;
      }

      id = R.id.listtitle;
      TextView listtitle = ViewBindings.findChildViewById(rootView, id);
      if (listtitle == null) {
        break missingId;
      }

      id = R.id.shortdescription;
      TextView shortdescription = ViewBindings.findChildViewById(rootView, id);
      if (shortdescription == null) {
        break missingId;
      }

      // A ClassCastException results here if the root is not a FrameLayout.
      return new RowAttachmentBinding((FrameLayout) rootView, listpubdate, listthumb, listtitle,
          shortdescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
