/*
 * Binds the views of the activity_show_note_alt layout to typed, final fields, so callers reach
 * each widget without repeated lookups. An instance is made only through bind, which both inflate
 * overloads call once inflation is done. bind looks up all thirty-one required child IDs in a
 * fixed order. It then either passes every view to the private constructor or throws, naming the
 * first ID it could not find. Callers usually inflate, hand getRoot to setContentView or a
 * container, and then work with the public fields, which stay tied to that one view tree.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.adapter.NonScrollListView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityShowNoteAltBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout. bind casts the root view to this type, so the layout's
   * top element must be a CoordinatorLayout or bind fails with a ClassCastException instead of
   * returning.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field from here on is non-null because bind calls the constructor only after
   * each lookup has succeeded. A view removed from the layout shows up as an exception from bind,
   * never as a null field here.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NonScrollListView attachmentlistview;

  @NonNull
  public final TextView attachmenttitle;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnReplay;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final ImageButton buttonEmail;

  @NonNull
  public final ImageView catDrop;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialButton decryptBtn;

  @NonNull
  public final FloatingActionButton fabshownote;

  @NonNull
  public final RelativeLayout layoutbottom;

  @NonNull
  public final LinearLayout linearattachment;

  @NonNull
  public final LinearLayout linearvideo;

  @NonNull
  public final LinearLayout lytCategory;

  @NonNull
  public final FragmentContainerView mapHolder;

  @NonNull
  public final ImageView notePhoto;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoframe;

  @NonNull
  public final TextView videotitle;

  /**
   * Private, so a binding can only come from bind, which checks that every argument was found
   * under the same root. The parameter order must match the constructor call at the end of bind,
   * so adding or removing a view means editing the fields, this signature, the assignments and
   * that call together.
   */
  private ActivityShowNoteAltBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull NonScrollListView attachmentlistview,
      @NonNull TextView attachmenttitle, @NonNull ImageButton btnPause,
      @NonNull ImageButton btnPlay, @NonNull ImageButton btnReplay, @NonNull ImageButton btnStop,
      @NonNull ImageButton buttonEmail, @NonNull ImageView catDrop, @NonNull ImageView catIcon,
      @NonNull TextView catText, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView content, @NonNull MaterialButton decryptBtn,
      @NonNull FloatingActionButton fabshownote, @NonNull RelativeLayout layoutbottom,
      @NonNull LinearLayout linearattachment, @NonNull LinearLayout linearvideo,
      @NonNull LinearLayout lytCategory, @NonNull FragmentContainerView mapHolder,
      @NonNull ImageView notePhoto, @NonNull FrameLayout parentView,
      @NonNull NestedScrollView scrollview, @NonNull SeekBar seekBar, @NonNull SliderLayout slider,
      @NonNull TextView time, @NonNull TextView tittle, @NonNull Toolbar toolbar,
      @NonNull VideoView videoView, @NonNull FrameLayout videoframe, @NonNull TextView videotitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attachmentlistview = attachmentlistview;
    this.attachmenttitle = attachmenttitle;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnReplay = btnReplay;
    this.btnStop = btnStop;
    this.buttonEmail = buttonEmail;
    this.catDrop = catDrop;
    this.catIcon = catIcon;
    this.catText = catText;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.decryptBtn = decryptBtn;
    this.fabshownote = fabshownote;
    this.layoutbottom = layoutbottom;
    this.linearattachment = linearattachment;
    this.linearvideo = linearvideo;
    this.lytCategory = lytCategory;
    this.mapHolder = mapHolder;
    this.notePhoto = notePhoto;
    this.parentView = parentView;
    this.scrollview = scrollview;
    this.seekBar = seekBar;
    this.slider = slider;
    this.time = time;
    this.tittle = tittle;
    this.toolbar = toolbar;
    this.videoView = videoView;
    this.videoframe = videoframe;
    this.videotitle = videotitle;
  }

  /**
   * Returns the same view that was passed to bind, already cast. The covariant return type spares
   * callers a cast when they need CoordinatorLayout behaviour.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the usual form for an activity. Without a parent,
   * the root's own layout attributes are not turned into layout params, which setContentView then
   * supplies.
   */
  @NonNull
  public static ActivityShowNoteAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. When it is false, parent may be null or may only supply layout params.
   */
  @NonNull
  public static ActivityShowNoteAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout's own root rather than the
    // parent, even when attaching is wanted. A non-null parent still lets the inflater build
    // matching layout params; the root is then attached by hand below.
    View root = inflater.inflate(R.layout.activity_show_note_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's IDs, not only one just inflated here;
   * for example, a root obtained from setContentView on the same layout.
   */
  @NonNull
  public static ActivityShowNoteAltBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is set before each lookup, so when the block is left early it still holds the ID that
    // failed. For example, if appbar and attachmentlistview are found but attachmenttitle is not,
    // id equals R.id.attachmenttitle when the exception is built. Lookups stop at the first miss,
    // so only one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches beneath rootView and returns the match as the declared type. A
      // view with the right ID but another class fails here with a ClassCastException, not with
      // the missing-view message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attachmentlistview;
      NonScrollListView attachmentlistview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentlistview == null) {
        break missingId;
      }

      id = R.id.attachmenttitle;
      TextView attachmenttitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmenttitle == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      ImageButton btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.button_email;
      ImageButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.cat_drop;
      ImageView catDrop = ViewBindings.findChildViewById(rootView, id);
      if (catDrop == null) {
        break missingId;
      }

      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.cat_text;
      TextView catText = ViewBindings.findChildViewById(rootView, id);
      if (catText == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.decryptBtn;
      MaterialButton decryptBtn = ViewBindings.findChildViewById(rootView, id);
      if (decryptBtn == null) {
        break missingId;
      }

      id = R.id.fabshownote;
      FloatingActionButton fabshownote = ViewBindings.findChildViewById(rootView, id);
      if (fabshownote == null) {
        break missingId;
      }

      id = R.id.layoutbottom;
      RelativeLayout layoutbottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutbottom == null) {
        break missingId;
      }

      id = R.id.linearattachment;
      LinearLayout linearattachment = ViewBindings.findChildViewById(rootView, id);
      if (linearattachment == null) {
        break missingId;
      }

      id = R.id.linearvideo;
      LinearLayout linearvideo = ViewBindings.findChildViewById(rootView, id);
      if (linearvideo == null) {
        break missingId;
      }

      id = R.id.lyt_category;
      LinearLayout lytCategory = ViewBindings.findChildViewById(rootView, id);
      if (lytCategory == null) {
        break missingId;
      }

      id = R.id.map_holder;
      FragmentContainerView mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.note_photo;
      ImageView notePhoto = ViewBindings.findChildViewById(rootView, id);
      if (notePhoto == null) {
        break missingId;
      }

      id = R.id.parent_view;
      FrameLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoframe;
      FrameLayout videoframe = ViewBindings.findChildViewById(rootView, id);
      if (videoframe == null) {
        break missingId;
      }

      id = R.id.videotitle;
      TextView videotitle = ViewBindings.findChildViewById(rootView, id);
      if (videotitle == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups returned views. The root itself is cast here,
      // not checked by ID, so a non-CoordinatorLayout root passes every lookup and fails only at
      // this cast.
      return new ActivityShowNoteAltBinding((CoordinatorLayout) rootView, appbar, attachmentlistview,
          attachmenttitle, btnPause, btnPlay, btnReplay, btnStop, buttonEmail, catDrop, catIcon,
          catText, collapsingToolbar, content, decryptBtn, fabshownote, layoutbottom,
          linearattachment, linearvideo, lytCategory, mapHolder, notePhoto, parentView, scrollview,
          seekBar, slider, time, tittle, toolbar, videoView, videoframe, videotitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any failed lookup, so bind never returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
