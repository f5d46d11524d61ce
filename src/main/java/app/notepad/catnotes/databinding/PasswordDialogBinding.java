/*
 * Binds the password_dialog layout's views to typed fields: a TextInputLayout, an EditText, two
 * TextViews and the root LinearLayout. inflate builds the view tree and passes its root to bind.
 * bind looks up each child by ID, casts the root, and constructs the binding only when all four
 * lookups succeed; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * @noinspection ALL
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final EditText pwInput;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView titelpwdialog;

  private PasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout layoutRoot,
      @NonNull EditText pwInput, @NonNull TextView textView1, @NonNull TextView titelpwdialog) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.layoutRoot = layoutRoot;
    this.pwInput = pwInput;
    this.textView1 = textView1;
    this.titelpwdialog = titelpwdialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is asked for, addView does it below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id at the ID that failed. Lookups run as inputLayout,
    // pwInput, textView1, titelpwdialog, and only the first missing one is named.
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This cast runs after the inputLayout lookup, so a missing inputLayout is reported before a
      // root that is not a LinearLayout would throw ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.pwInput;
      EditText pwInput = ViewBindings.findChildViewById(rootView, id);
      if (pwInput == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.titelpwdialog;
      TextView titelpwdialog = ViewBindings.findChildViewById(rootView, id);
      if (titelpwdialog == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, inputLayout, layoutRoot, pwInput,
          textView1, titelpwdialog);
    }
    // Reached only through a break; converts the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
