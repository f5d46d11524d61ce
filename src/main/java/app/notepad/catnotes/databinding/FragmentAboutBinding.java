/*
 * Binds the fragment_about layout: inflate builds the view tree, bind finds the three required
 * children under its RelativeLayout root, and getRoot returns that root.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Instances come only from bind, after all three lookups succeed, so no field is null.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutabout;

  @NonNull
  public final LinearLayout layoutad;

  @NonNull
  public final ScrollView scrollView;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutabout, @NonNull LinearLayout layoutad,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.layoutabout = layoutabout;
    this.layoutad = layoutad;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are left unresolved and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout root, not parent; parent
    // only resolves layout params.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layoutabout;
      LinearLayout layoutabout = ViewBindings.findChildViewById(rootView, id);
      if (layoutabout == null) {
        break missingId;
      }

      id = R.id.layoutad;
      LinearLayout layoutad = ViewBindings.findChildViewById(rootView, id);
      if (layoutad == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, otherwise the cast throws ClassCastException.
      return new FragmentAboutBinding((RelativeLayout) rootView, layoutabout, layoutad, scrollView);
    }
    // id names the lookup that failed: with layoutabout present and layoutad absent, scrollView is
    // never searched and the message reports layoutad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
