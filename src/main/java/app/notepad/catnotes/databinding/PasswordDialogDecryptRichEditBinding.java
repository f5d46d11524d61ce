/*
 * Binds the password_dialog_decrypt_rich_edit layout to typed fields: two TextViews, an
 * HtmlTextView and the root LinearLayout. inflate builds the view tree and hands its root to bind.
 * bind casts the root first, then looks up each child by ID. It constructs the binding only when
 * all three lookups succeed; otherwise a NullPointerException names the first missing ID.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * @noinspection ALL
 */
public final class PasswordDialogDecryptRichEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root instead of by ID.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView messagetext;

  /**
   * Typed as the library's HtmlTextView instead of a plain TextView.
   */
  @NonNull
  public final HtmlTextView showdecryptedtext;

  @NonNull
  public final TextView titelpwdialog;

  private PasswordDialogDecryptRichEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView messagetext,
      @NonNull HtmlTextView showdecryptedtext, @NonNull TextView titelpwdialog) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.messagetext = messagetext;
    this.showdecryptedtext = showdecryptedtext;
    this.titelpwdialog = titelpwdialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogDecryptRichEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogDecryptRichEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens below through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.password_dialog_decrypt_rich_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogDecryptRichEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the ID that failed; only the first missing
    // view in lookup order is reported.
    missingId: {
      // Casting before the lookups means a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.messagetext;
      TextView messagetext = ViewBindings.findChildViewById(rootView, id);
      if (messagetext == null) {
        break missingId;
      }

      id = R.id.showdecryptedtext;
      // The generic lookup result is assigned to HtmlTextView, so a view with this ID of another
      // type throws ClassCastException instead of returning null.
      HtmlTextView showdecryptedtext = ViewBindings.findChildViewById(rootView, id);
      if (showdecryptedtext == null) {
        break missingId;
      }

      id = R.id.titelpwdialog;
      TextView titelpwdialog = ViewBindings.findChildViewById(rootView, id);
      if (titelpwdialog == null) {
        break missingId;
      }

      return new PasswordDialogDecryptRichEditBinding((LinearLayout) rootView, layoutRoot,
          messagetext, showdecryptedtext, titelpwdialog);
    }
    // Only reachable through a break; the resource name of id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
