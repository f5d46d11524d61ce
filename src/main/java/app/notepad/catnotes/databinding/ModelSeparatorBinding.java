/*
 * Binds a separator row: a RelativeLayout root with one TextView. After either inflate overload
 * creates the tree, bind finds that TextView and throws with the id name when it is absent.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class ModelSeparatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSeparatorName;

  private ModelSeparatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSeparatorName) {
    this.rootView = rootView;
    this.tvSeparatorName = tvSeparatorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching happens through addView when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.model_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSeparatorBinding bind(@NonNull View rootView) {
    // The following block of code will short-circuit if rootView doesn't have
    // a view with id "tvSeparatorName"
    int id = R.id.tvSeparatorName;
    missingId:
    {
      TextView tvSeparatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorName == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after the child lookup succeeds, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view error.
      return new ModelSeparatorBinding((RelativeLayout) rootView, tvSeparatorName);
    }

    // Reached only through the break above, with id still set to tvSeparatorName.
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
