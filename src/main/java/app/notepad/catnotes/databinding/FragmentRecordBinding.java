/*
 * Provides typed handles for the fragment_record layout: a pause button, a record button, a
 * Chronometer and a status TextView. It also exposes fragmentRecord, which is the root
 * RelativeLayout itself. bind walks the child ids in sequence and builds the holder only when each
 * one is found; the first missing one is reported in a NullPointerException with its resource
 * name. Both inflate overloads end in bind, so the same checks run whichever is used.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnPause;

  @NonNull
  public final FloatingActionButton btnRecord;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Same object as rootView: bind sets both from the one root, so the root is reachable as a
   * public field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout fragmentRecord;

  @NonNull
  public final TextView recordingStatusText;

  /**
   * Private; called only from bind after every lookup has succeeded.
   */
  private FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnPause,
      @NonNull FloatingActionButton btnRecord, @NonNull Chronometer chronometer,
      @NonNull RelativeLayout fragmentRecord, @NonNull TextView recordingStatusText) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnRecord = btnRecord;
    this.chronometer = chronometer;
    this.fragmentRecord = fragmentRecord;
    this.recordingStatusText = recordingStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind receives the layout root. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup. If chronometer is missing, btnPause and btnRecord pass and
    // chronometer is named in the exception.
    missingId: {
      id = R.id.btnPause;
      MaterialButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      FloatingActionButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // No lookup here because fragmentRecord is the root cast, so id is not updated and this view
      // can never be the one reported missing. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout fragmentRecord = (RelativeLayout) rootView;

      id = R.id.recording_status_text;
      TextView recordingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusText == null) {
        break missingId;
      }

      // rootView and fragmentRecord are passed as the same instance.
      return new FragmentRecordBinding((RelativeLayout) rootView, btnPause, btnRecord, chronometer,
          fragmentRecord, recordingStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
