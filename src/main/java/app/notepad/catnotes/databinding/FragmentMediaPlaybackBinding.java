/*
 * Binds six child views of the fragment_media_playback layout to typed fields under a
 * RelativeLayout root: a card, a play button, a seek bar and three text views. Inflation runs
 * through one inflate path into bind, which looks each child up by id in a fixed sequence and
 * returns a new holder only when none is absent. The first absent view aborts with a
 * NullPointerException carrying its resource name. The fields are final and set once, so a binding
 * keeps pointing at the views it was built from.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMediaPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentProgressTextView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final TextView fileLengthTextView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final MaterialCardView mediaplayerView;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Private; bind is the only caller and passes only non-null views found beneath rootView.
   */
  private FragmentMediaPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentProgressTextView, @NonNull FloatingActionButton fabPlay,
      @NonNull TextView fileLengthTextView, @NonNull TextView fileNameTextView,
      @NonNull MaterialCardView mediaplayerView, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.currentProgressTextView = currentProgressTextView;
    this.fabPlay = fabPlay;
    this.fileLengthTextView = fileLengthTextView;
    this.fileNameTextView = fileNameTextView;
    this.mediaplayerView = mediaplayerView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and a false flag, so the root is created standalone with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView makes bind receive the inflated root, not
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_media_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlaybackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the failed view.
    // For example, if only seekbar is absent, the five earlier lookups succeed and seekbar is
    // reported.
    missingId: {
      id = R.id.current_progress_text_view;
      TextView currentProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressTextView == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.file_length_text_view;
      TextView fileLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileLengthTextView == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.mediaplayer_view;
      MaterialCardView mediaplayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaplayerView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentMediaPlaybackBinding((RelativeLayout) rootView, currentProgressTextView,
          fabPlay, fileLengthTextView, fileNameTextView, mediaplayerView, seekbar);
    }
    // Resolves the int id to its full resource name (package, type and entry) for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
