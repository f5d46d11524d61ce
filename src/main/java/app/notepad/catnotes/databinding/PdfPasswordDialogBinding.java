/*
 * Binds the pdf_password_dialog layout, whose root LinearLayout holds one required EditText.
 * inflate builds the view tree and passes its root to bind. bind needs only one lookup, so it
 * throws directly instead of using a labeled block.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * @noinspection ALL
 */
public final class PdfPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  private PdfPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching through addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPasswordDialogBinding bind(@NonNull View rootView) {
    int id = R.id.passwordInput;
    EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
    // A missing passwordInput throws at once, naming the ID's resource name.
    if (passwordInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeded, so a root that is not a LinearLayout
    // throws ClassCastException here.
    return new PdfPasswordDialogBinding((LinearLayout) rootView, passwordInput);
  }
}
