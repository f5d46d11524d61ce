/*
 * Gives typed access to the SeekBar and TextView inside the alarm_seekbar_preference layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and pass it to bind, which
 * finds each child by id and throws if one is missing. bind also works on a tree inflated
 * elsewhere.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class AlarmSeekbarPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbarPreferenceSeekbar;

  @NonNull
  public final TextView seekbarPreferenceTextview;

  private AlarmSeekbarPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekbarPreferenceSeekbar, @NonNull TextView seekbarPreferenceTextview) {
    this.rootView = rootView;
    this.seekbarPreferenceSeekbar = seekbarPreferenceSeekbar;
    this.seekbarPreferenceTextview = seekbarPreferenceTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSeekbarPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSeekbarPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout params. Attaching is done
    // by addView below, so passing attachToParent as true with a null parent fails there.
    View root = inflater.inflate(R.layout.alarm_seekbar_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSeekbarPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing view.
    // The seekbar is checked first, so when both views are missing only the seekbar is reported.
    missingId: {
      id = R.id.seekbar_preference_seekbar;
      SeekBar seekbarPreferenceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreferenceSeekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_preference_textview;
      TextView seekbarPreferenceTextview = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreferenceTextview == null) {
        break missingId;
      }

      return new AlarmSeekbarPreferenceBinding((LinearLayout) rootView, seekbarPreferenceSeekbar,
          seekbarPreferenceTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
