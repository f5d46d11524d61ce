/*
 * Binds a task row whose RelativeLayout root holds a circular image and two TextViews. inflate
 * builds the tree and bind resolves the three children in order, returning an instance only when
 * all of them exist. A missing child stops the search, and bind throws naming that id. Callers
 * then fill the row through the public fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ModelTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView cvTaskPriority;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ModelTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView cvTaskPriority, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.cvTaskPriority = cvTaskPriority;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The addView below does the attaching when requested and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.model_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTaskBinding bind(@NonNull View rootView) {
    // The following block of code will short-circuit if rootView doesn't have
    // a view with id "cvTaskPriority"
    int id = R.id.cvTaskPriority;
    // id is reassigned before each lookup so the failure path names the right view. For example,
    // with cvTaskPriority present and tvTaskDate absent, the thrown message names tvTaskDate and
    // tvTaskTitle is never looked up.
    missingId:
    {
      CircleImageView cvTaskPriority = ViewBindings.findChildViewById(rootView, id);
      if (cvTaskPriority == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "tvTaskDate"
      id = R.id.tvTaskDate;
      TextView tvTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDate == null) {
        break missingId;
      }

      // The following block of code will short-circuit if rootView doesn't have
      // a view with id "tvTaskTitle"
      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type throws ClassCastException.
      return new ModelTaskBinding((RelativeLayout) rootView, cvTaskPriority, tvTaskDate, tvTaskTitle);
    }

    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
