/*
 * Binds the password_dialog_decrypt layout to typed fields: three TextViews and the root
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind casts the root
 * first, then looks up messagetext, showdecryptedtext and titelpwdialog by ID. It creates the
 * binding only when all three are found and otherwise throws a NullPointerException naming the
 * first missing ID.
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

/**
 * @noinspection ALL
 */
public final class PasswordDialogDecryptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView messagetext;

  @NonNull
  public final TextView showdecryptedtext;

  @NonNull
  public final TextView titelpwdialog;

  private PasswordDialogDecryptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView messagetext,
      @NonNull TextView showdecryptedtext, @NonNull TextView titelpwdialog) {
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
  public static PasswordDialogDecryptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogDecryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, addView attaches the root below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.password_dialog_decrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogDecryptBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to the ID that failed, so the message after
    // the block names the first missing view in lookup order.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.messagetext;
      TextView messagetext = ViewBindings.findChildViewById(rootView, id);
      if (messagetext == null) {
        break missingId;
      }

      id = R.id.showdecryptedtext;
      TextView showdecryptedtext = ViewBindings.findChildViewById(rootView, id);
      if (showdecryptedtext == null) {
        break missingId;
      }

      id = R.id.titelpwdialog;
      TextView titelpwdialog = ViewBindings.findChildViewById(rootView, id);
      if (titelpwdialog == null) {
        break missingId;
      }

      return new PasswordDialogDecryptBinding((LinearLayout) rootView, layoutRoot, messagetext,
          showdecryptedtext, titelpwdialog);
    }
    // Reached only through a break; the resource name of id becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
