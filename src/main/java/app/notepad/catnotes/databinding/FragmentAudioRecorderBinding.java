/*
 * Wraps the views of fragment_audio_recorder in typed fields so callers can reach them without
 * their own lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent. It
 * then turns that id into a resource name for the thrown NullPointerException. The root also
 * serves as layoutAudioRecorder, so the layout's top element must be a RelativeLayout. All fields
 * are final and are set only through the private constructor.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for fragment_audio_recorder: the record part (toggle, spinner, timer, limit) and the
 * play part (toggle, timer) of the note's voice recorder.
 */
public final class FragmentAudioRecorderBinding implements ViewBinding {
  /**
   * This is the same object as layoutAudioRecorder. It is held separately so that getRoot can meet
   * the ViewBinding contract with the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAudioRecorderPlay;

  @NonNull
  public final ImageView imageViewAudioRecorderRecord;

  @NonNull
  public final ImageView imageViewAudioRecorderRecordSpinner;

  @NonNull
  public final RelativeLayout layoutAudioRecorder;

  @NonNull
  public final RelativeLayout layoutAudioRecorderPlay;

  @NonNull
  public final RelativeLayout layoutAudioRecorderRecord;

  @NonNull
  public final TextView textViewAudioPlayerTimer;

  @NonNull
  public final TextView textViewAudioRecorderTimer;

  @NonNull
  public final TextView textViewAudiorecorderLimit;

  private FragmentAudioRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAudioRecorderPlay, @NonNull ImageView imageViewAudioRecorderRecord,
      @NonNull ImageView imageViewAudioRecorderRecordSpinner,
      @NonNull RelativeLayout layoutAudioRecorder, @NonNull RelativeLayout layoutAudioRecorderPlay,
      @NonNull RelativeLayout layoutAudioRecorderRecord, @NonNull TextView textViewAudioPlayerTimer,
      @NonNull TextView textViewAudioRecorderTimer, @NonNull TextView textViewAudiorecorderLimit) {
    this.rootView = rootView;
    this.imageViewAudioRecorderPlay = imageViewAudioRecorderPlay;
    this.imageViewAudioRecorderRecord = imageViewAudioRecorderRecord;
    this.imageViewAudioRecorderRecordSpinner = imageViewAudioRecorderRecordSpinner;
    this.layoutAudioRecorder = layoutAudioRecorder;
    this.layoutAudioRecorderPlay = layoutAudioRecorderPlay;
    this.layoutAudioRecorderRecord = layoutAudioRecorderRecord;
    this.textViewAudioPlayerTimer = textViewAudioPlayerTimer;
    this.textViewAudioRecorderTimer = textViewAudioRecorderTimer;
    this.textViewAudiorecorderLimit = textViewAudiorecorderLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the inflated root itself is returned, while parent
    // still supplies layout params. Attaching is done on the next line, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRecorderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Labelled block: any break jumps past the return to the shared error path below, so all
    // lookups share one throw.
    missingId: {
      id = R.id.imageViewAudioRecorderPlay;
      // findChildViewById searches only the root's descendants. A view with this id but another
      // type would raise ClassCastException at this assignment rather than the missing-view error.
      ImageView imageViewAudioRecorderPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioRecorderPlay == null) {
        break missingId;
      }

      id = R.id.imageViewAudioRecorderRecord;
      ImageView imageViewAudioRecorderRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioRecorderRecord == null) {
        break missingId;
      }

      id = R.id.imageViewAudioRecorderRecordSpinner;
      ImageView imageViewAudioRecorderRecordSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioRecorderRecordSpinner == null) {
        break missingId;
      }

      // This view is not looked up because the root itself is this layout. The cast throws
      // ClassCastException if the layout's root changes type.
      RelativeLayout layoutAudioRecorder = (RelativeLayout) rootView;

      id = R.id.layoutAudioRecorderPlay;
      RelativeLayout layoutAudioRecorderPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioRecorderPlay == null) {
        break missingId;
      }

      id = R.id.layoutAudioRecorderRecord;
      RelativeLayout layoutAudioRecorderRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioRecorderRecord == null) {
        break missingId;
      }

      id = R.id.textViewAudioPlayerTimer;
      TextView textViewAudioPlayerTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioPlayerTimer == null) {
        break missingId;
      }

      id = R.id.textViewAudioRecorderTimer;
      TextView textViewAudioRecorderTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioRecorderTimer == null) {
        break missingId;
      }

      id = R.id.textViewAudiorecorderLimit;
      TextView textViewAudiorecorderLimit = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudiorecorderLimit == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as layoutAudioRecorder.
      return new FragmentAudioRecorderBinding((RelativeLayout) rootView, imageViewAudioRecorderPlay,
          imageViewAudioRecorderRecord, imageViewAudioRecorderRecordSpinner, layoutAudioRecorder,
          layoutAudioRecorderPlay, layoutAudioRecorderRecord, textViewAudioPlayerTimer,
          textViewAudioRecorderTimer, textViewAudiorecorderLimit);
    }
    // getResourceName gives the package:type/entry form. For example, a missing play icon yields a
    // name ending in id/imageViewAudioRecorderPlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; ids later in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
