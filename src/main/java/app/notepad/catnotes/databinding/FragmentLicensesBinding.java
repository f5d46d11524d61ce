/*
 * Holds the LinearLayout root of the fragment_licenses layout; with no child views to look up,
 * bind only checks for null and casts the root. Both inflate overloads end in bind, inflating
 * detached first and attaching to the parent afterwards when requested.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.notepad.catnotes.R;

public final class FragmentLicensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLicensesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check raises a NullPointerException
    // with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentLicensesBinding((LinearLayout) rootView);
  }
}
