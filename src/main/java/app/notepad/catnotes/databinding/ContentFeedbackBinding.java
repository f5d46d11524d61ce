/*
 * Binds the content_feedback layout to two typed EditText fields, feedbackTitle and feedbackBody,
 * under a LinearLayout root. Inflation ends in bind, which finds both fields by id beneath the
 * root. It either returns the holder or throws a NullPointerException with the missing view's
 * resource name.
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

public final class ContentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackBody;

  @NonNull
  public final EditText feedbackTitle;

  private ContentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackBody,
      @NonNull EditText feedbackTitle) {
    this.rootView = rootView;
    this.feedbackBody = feedbackBody;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound; the
    // manual addView handles the attach case.
    View root = inflater.inflate(R.layout.content_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The body is looked up before the title, so a layout missing both reports feedback_body.
      id = R.id.feedback_body;
      EditText feedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBody == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      EditText feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ContentFeedbackBinding((LinearLayout) rootView, feedbackBody, feedbackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
