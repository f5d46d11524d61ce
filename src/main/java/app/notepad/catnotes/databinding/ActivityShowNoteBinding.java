/*
 * Binds the views of the activity_show_note layout to typed, final fields, including a player view
 * from the potyvideo library. inflate builds the view tree and passes it to bind. bind checks
 * twenty-six required IDs in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing ID. All fields are final and set once in the
 * private constructor, so a binding stays tied to the one root it was made from.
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
import android.widget.TextView;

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
import com.potyvideo.library.AndExoPlayerView;

public final class ActivityShowNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is non-null because bind throws before construction if its
   * lookup fails. It is also the first lookup, so a missing player view is reported ahead of any
   * other missing ID.
   */
  @NonNull
  public final AndExoPlayerView andExoPlayerView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NonScrollListView attachmentlistview;

  @NonNull
  public final TextView attachmenttitle;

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
  public final SliderLayout slider;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton videooptions;

  @NonNull
  public final TextView videotitle;

  /**
   * Reachable only through bind. The argument order must match the constructor call at the end of
   * bind, so any added view needs a field, a parameter, an assignment and a matching argument
   * there.
   */
  private ActivityShowNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView, @NonNull AppBarLayout appbar,
      @NonNull NonScrollListView attachmentlistview, @NonNull TextView attachmenttitle,
      @NonNull ImageButton buttonEmail, @NonNull ImageView catDrop, @NonNull ImageView catIcon,
      @NonNull TextView catText, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView content, @NonNull MaterialButton decryptBtn,
      @NonNull FloatingActionButton fabshownote, @NonNull RelativeLayout layoutbottom,
      @NonNull LinearLayout linearattachment, @NonNull LinearLayout linearvideo,
      @NonNull LinearLayout lytCategory, @NonNull FragmentContainerView mapHolder,
      @NonNull ImageView notePhoto, @NonNull FrameLayout parentView,
      @NonNull NestedScrollView scrollview, @NonNull SliderLayout slider, @NonNull TextView time,
      @NonNull TextView tittle, @NonNull Toolbar toolbar, @NonNull MaterialButton videooptions,
      @NonNull TextView videotitle) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.appbar = appbar;
    this.attachmentlistview = attachmentlistview;
    this.attachmenttitle = attachmenttitle;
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
    this.slider = slider;
    this.time = time;
    this.tittle = tittle;
    this.toolbar = toolbar;
    this.videooptions = videooptions;
    this.videotitle = videotitle;
  }

  /**
   * Hands back the root given to bind, already typed, for setContentView or for adding to a
   * container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from any container
   * until it is placed.
   */
  @NonNull
  public static ActivityShowNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityShowNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. A supplied
    // parent still shapes the root's layout params before the manual addView.
    View root = inflater.inflate(R.layout.activity_show_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold these IDs, for example the content view an activity
   * set from this same layout.
   */
  @NonNull
  public static ActivityShowNoteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The id variable always holds the ID of the lookup in progress, so the code after the block
    // knows which one failed. For example, if andExoPlayerView through buttonEmail are found but
    // cat_drop is not, id is R.id.cat_drop at the throw. Only the first miss is reported.
    missingId: {
      id = R.id.andExoPlayerView;
      // The lookup searches beneath rootView and returns the view as the declared type. A view
      // with the right ID but another class throws a ClassCastException rather than the
      // missing-view error.
      AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      id = R.id.appbar;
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

      id = R.id.videooptions;
      MaterialButton videooptions = ViewBindings.findChildViewById(rootView, id);
      if (videooptions == null) {
        break missingId;
      }

      id = R.id.videotitle;
      TextView videotitle = ViewBindings.findChildViewById(rootView, id);
      if (videotitle == null) {
        break missingId;
      }

      // Runs only when all twenty-six lookups succeeded. The root is then cast to
      // CoordinatorLayout, and a root of any other type fails only at this point.
      return new ActivityShowNoteBinding((CoordinatorLayout) rootView, andExoPlayerView, appbar,
          attachmentlistview, attachmenttitle, buttonEmail, catDrop, catIcon, catText,
          collapsingToolbar, content, decryptBtn, fabshownote, layoutbottom, linearattachment,
          linearvideo, lytCategory, mapHolder, notePhoto, parentView, scrollview, slider, time,
          tittle, toolbar, videooptions, videotitle);
    }
    // Converts the numeric ID into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
