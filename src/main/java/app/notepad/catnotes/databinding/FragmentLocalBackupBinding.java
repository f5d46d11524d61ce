/*
 * Gives typed access to the export and import buttons and the scroll view of the
 * fragment_local_backup layout, rooted at a LinearLayout. Either inflate overload leads into bind,
 * which resolves the three children in a fixed order and constructs the holder only after all are
 * found. The first missing child stops the search and its resource name goes into a
 * NullPointerException, so a layout lacking any of these views cannot produce a half-filled
 * binding.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentLocalBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonExport;

  @NonNull
  public final MaterialButton buttonImport;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Reachable only from bind, so the fields are non-null once an instance exists.
   */
  private FragmentLocalBackupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonExport, @NonNull MaterialButton buttonImport,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.buttonExport = buttonExport;
    this.buttonImport = buttonImport;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added afterwards, so bind always receives the
    // layout root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_local_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBackupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when several views are missing. With
    // neither button present, only button_export is named.
    missingId: {
      id = R.id.button_export;
      MaterialButton buttonExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.button_import;
      MaterialButton buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is changed away from
      // LinearLayout.
      return new FragmentLocalBackupBinding((LinearLayout) rootView, buttonExport, buttonImport,
          scrollView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
