/*
 * Collects the toolbar and three text views of one layout into final fields of a binding whose
 * root is returned by getRoot. bind searches for the four ids in a fixed order and throws on the
 * first one missing, so a binding object exists only when all four views do. inflate is a
 * shorthand that creates the tree first.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * View binding for R.layout.activity_infonews, with a LinearLayout root.
 */
public final class ActivityInfonewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView legal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  /**
   * Only bind calls this, after each argument was found non-null.
   */
  private ActivityInfonewsBinding(@NonNull LinearLayout rootView, @NonNull TextView copyright,
      @NonNull TextView legal, @NonNull Toolbar toolbar, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.legal = legal;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfonewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is consulted and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfonewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_infonews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfonewsBinding bind(@NonNull View rootView) {
    // The id variable is set before each lookup, so the failure path can turn it into a resource
    // name.
    int id;
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ActivityInfonewsBinding((LinearLayout) rootView, copyright, legal, toolbar,
          versionText);
    }
    // getResourceName gives the full name, such as package:id/legal when legal is the first view
    // not found; lookups after the failing one are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
