/*
 * Binds the time preference dialog layout, whose root is itself a TimePicker, so no child lookup
 * is needed and the one exposed picker is the root view.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class PrefDialogTimeBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker edit;

  private PrefDialogTimeBinding(@NonNull TimePicker rootView, @NonNull TimePicker edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefDialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefDialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pref_dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, a null root is reported directly by a NullPointerException
   * carrying the text rootView.
   */
  @NonNull
  public static PrefDialogTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // edit and the root are the same object; both casts throw ClassCastException if the view is
    // not a TimePicker.
    TimePicker edit = (TimePicker) rootView;
    return new PrefDialogTimeBinding((TimePicker) rootView, edit);
  }
}
