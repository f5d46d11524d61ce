/*
 * Binds the password_dialog_settings layout to typed fields: a TextInputLayout, an EditText, two
 * TextViews and the root LinearLayout. Its fields, lookup order and failure handling match
 * PasswordDialogBinding; only the inflated layout differs. inflate builds the tree and passes the
 * root to bind. bind finds each child by ID and builds the binding only when all four are present.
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
public final class PasswordDialogSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Same object as rootView, obtained by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final EditText pwInput;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView titelpwdialog;

  private PasswordDialogSettingsBinding(@NonNull LinearLayout rootView,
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
  public static PasswordDialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout parameters; the optional
    // attach below calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.password_dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id at the ID that failed. The order inputLayout,
    // pwInput, textView1, titelpwdialog decides which ID is named when several are missing.
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Placed after the inputLayout lookup, so a missing inputLayout is reported before a
      // non-LinearLayout root would throw ClassCastException.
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

      return new PasswordDialogSettingsBinding((LinearLayout) rootView, inputLayout, layoutRoot,
          pwInput, textView1, titelpwdialog);
    }
    // Reached only through a break. For example, if pwInput is the first missing view, the message
    // ends with the full resource name of R.id.pwInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
