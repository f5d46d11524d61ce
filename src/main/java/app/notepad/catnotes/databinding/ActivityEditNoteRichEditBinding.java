/*
 * Wraps an inflated note-editing screen layout in an object whose final fields point at its views,
 * so callers can use them without repeated lookups. Either inflate method inflates the layout
 * resource and hands the root to bind. bind looks up each required child by ID in a fixed order
 * and then calls the private constructor with the results. It succeeds only when every lookup
 * returns a view; the first missing one aborts construction with a NullPointerException naming
 * that ID. The root LinearLayout is exposed both through getRoot and as the layoutEdit field, and
 * nothing is cached across calls.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.adapter.NonScrollListView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.PagerIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.potyvideo.library.AndExoPlayerView;

/**
 * Implements ViewBinding, whose one required method is getRoot; every other field is public final
 * and set once in the constructor, so a binding never points at a different view after creation.
 */
public final class ActivityEditNoteRichEditBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and returned by getRoot; bind also passes the same
   * object in as layoutEdit.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AndExoPlayerView andExoPlayerView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ARE_ToolbarDefault areToolbar;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final NonScrollListView attachmentlistview;

  @NonNull
  public final TextView attachmenttitle;

  @NonNull
  public final LinearLayout bottombar;

  @NonNull
  public final MaterialButton btSave;

  @NonNull
  public final ImageButton buttonAttachment;

  @NonNull
  public final ImageButton buttonDate;

  @NonNull
  public final ImageButton buttonEmail;

  @NonNull
  public final ImageButton buttonFoto;

  @NonNull
  public final ImageButton buttonGooglemap;

  @NonNull
  public final ImageButton buttonTime;

  @NonNull
  public final ImageButton buttonTittledate;

  @NonNull
  public final ImageButton buttonVideo;

  @NonNull
  public final ImageView catDrop;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final TextView catText;

  /**
   * Rich-text field of the editor; areToolbar is a separate field, and nothing in this class links
   * the two together.
   */
  @NonNull
  public final AREditText content;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final MaterialButton decryptBtn;

  @NonNull
  public final MaterialButton encryptBtn;

  /**
   * Not found by ID: bind fills it with the root view cast to LinearLayout, so layoutEdit and
   * getRoot() are the same object in every binding.
   */
  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RelativeLayout layoutbottom;

  @NonNull
  public final LinearLayout layoutreminders;

  @NonNull
  public final LinearLayout linearattachment;

  @NonNull
  public final LinearLayout linearlayouttittle;

  @NonNull
  public final LinearLayout linearvideo;

  @NonNull
  public final LinearLayout lytCategory;

  /**
   * Holds only the container view; this class puts no fragment into it.
   */
  @NonNull
  public final FragmentContainerView mapHolder;

  @NonNull
  public final ImageView notePhoto;

  /**
   * notificationSwitch and reminderSwitch share the Switch type, and the constructor takes
   * notificationSwitch first, so the two must stay in that order in the call inside bind.
   */
  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView time;

  @NonNull
  public final EditText tittle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton videooptions;

  @NonNull
  public final TextView videotitle;

  /**
   * Private, so bind is the only way in, and every argument it receives has already passed a null
   * check. Parameters are positional and many share a type, for example eight ImageButtons in a
   * row, so swapping two in a call would still compile yet bind the wrong views.
   */
  private ActivityEditNoteRichEditBinding(@NonNull LinearLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView, @NonNull AppBarLayout appbar,
      @NonNull ARE_ToolbarDefault areToolbar, @NonNull ImageView arrow,
      @NonNull NonScrollListView attachmentlistview, @NonNull TextView attachmenttitle,
      @NonNull LinearLayout bottombar, @NonNull MaterialButton btSave,
      @NonNull ImageButton buttonAttachment, @NonNull ImageButton buttonDate,
      @NonNull ImageButton buttonEmail, @NonNull ImageButton buttonFoto,
      @NonNull ImageButton buttonGooglemap, @NonNull ImageButton buttonTime,
      @NonNull ImageButton buttonTittledate, @NonNull ImageButton buttonVideo,
      @NonNull ImageView catDrop, @NonNull ImageView catIcon, @NonNull TextView catText,
      @NonNull AREditText content, @NonNull PagerIndicator customIndicator,
      @NonNull MaterialButton decryptBtn, @NonNull MaterialButton encryptBtn,
      @NonNull LinearLayout layoutEdit, @NonNull RelativeLayout layoutbottom,
      @NonNull LinearLayout layoutreminders, @NonNull LinearLayout linearattachment,
      @NonNull LinearLayout linearlayouttittle, @NonNull LinearLayout linearvideo,
      @NonNull LinearLayout lytCategory, @NonNull FragmentContainerView mapHolder,
      @NonNull ImageView notePhoto, @NonNull Switch notificationSwitch,
      @NonNull Switch reminderSwitch, @NonNull TextView reminderTime,
      @NonNull ScrollView scrollview, @NonNull SliderLayout slider, @NonNull TextView time,
      @NonNull EditText tittle, @NonNull Toolbar toolbar, @NonNull MaterialButton videooptions,
      @NonNull TextView videotitle) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.appbar = appbar;
    this.areToolbar = areToolbar;
    this.arrow = arrow;
    this.attachmentlistview = attachmentlistview;
    this.attachmenttitle = attachmenttitle;
    this.bottombar = bottombar;
    this.btSave = btSave;
    this.buttonAttachment = buttonAttachment;
    this.buttonDate = buttonDate;
    this.buttonEmail = buttonEmail;
    this.buttonFoto = buttonFoto;
    this.buttonGooglemap = buttonGooglemap;
    this.buttonTime = buttonTime;
    this.buttonTittledate = buttonTittledate;
    this.buttonVideo = buttonVideo;
    this.catDrop = catDrop;
    this.catIcon = catIcon;
    this.catText = catText;
    this.content = content;
    this.customIndicator = customIndicator;
    this.decryptBtn = decryptBtn;
    this.encryptBtn = encryptBtn;
    this.layoutEdit = layoutEdit;
    this.layoutbottom = layoutbottom;
    this.layoutreminders = layoutreminders;
    this.linearattachment = linearattachment;
    this.linearlayouttittle = linearlayouttittle;
    this.linearvideo = linearvideo;
    this.lytCategory = lytCategory;
    this.mapHolder = mapHolder;
    this.notePhoto = notePhoto;
    this.notificationSwitch = notificationSwitch;
    this.reminderSwitch = reminderSwitch;
    this.reminderTime = reminderTime;
    this.scrollview = scrollview;
    this.slider = slider;
    this.time = time;
    this.tittle = tittle;
    this.toolbar = toolbar;
    this.videooptions = videooptions;
    this.videotitle = videotitle;
  }

  /**
   * Satisfies ViewBinding with the covariant LinearLayout return type, so callers get the concrete
   * layout class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout parameters
   * from any container.
   */
  @NonNull
  public static ActivityEditNoteRichEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout parameters. attachToParent true requires
   * a non-null parent, otherwise the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityEditNoteRichEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // Attaching is done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_edit_note_rich_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree. rootView must be a LinearLayout and must
   * contain every required ID among its descendants; otherwise the method throws instead of
   * returning.
   */
  @NonNull
  public static ActivityEditNoteRichEditBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that failed and the
    // error message can name it.
    int id;
    // Labeled block: any null lookup breaks out to the error path below, and normal completion
    // always ends in the return at its bottom.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that one is
      // reported even if several are missing.
      id = R.id.andExoPlayerView;
      AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.areToolbar;
      ARE_ToolbarDefault areToolbar = ViewBindings.findChildViewById(rootView, id);
      if (areToolbar == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      id = R.id.bottombar;
      LinearLayout bottombar = ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.bt_save;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.button_attachment;
      ImageButton buttonAttachment = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachment == null) {
        break missingId;
      }

      id = R.id.button_date;
      ImageButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.button_email;
      ImageButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.button_foto;
      ImageButton buttonFoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonFoto == null) {
        break missingId;
      }

      id = R.id.button_googlemap;
      ImageButton buttonGooglemap = ViewBindings.findChildViewById(rootView, id);
      if (buttonGooglemap == null) {
        break missingId;
      }

      id = R.id.button_time;
      ImageButton buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.button_tittledate;
      ImageButton buttonTittledate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTittledate == null) {
        break missingId;
      }

      id = R.id.button_video;
      ImageButton buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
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

      id = R.id.content;
      AREditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      PagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.decryptBtn;
      MaterialButton decryptBtn = ViewBindings.findChildViewById(rootView, id);
      if (decryptBtn == null) {
        break missingId;
      }

      id = R.id.encryptBtn;
      MaterialButton encryptBtn = ViewBindings.findChildViewById(rootView, id);
      if (encryptBtn == null) {
        break missingId;
      }

      // The root itself is this view, so it is reused by a cast rather than searched for. The cast
      // runs only after the twenty-three lookups above succeed, so a root that is not a
      // LinearLayout gets past them and then fails here with a ClassCastException, not the
      // missing-ID message.
      LinearLayout layoutEdit = (LinearLayout) rootView;

      id = R.id.layoutbottom;
      RelativeLayout layoutbottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutbottom == null) {
        break missingId;
      }

      id = R.id.layoutreminders;
      LinearLayout layoutreminders = ViewBindings.findChildViewById(rootView, id);
      if (layoutreminders == null) {
        break missingId;
      }

      id = R.id.linearattachment;
      LinearLayout linearattachment = ViewBindings.findChildViewById(rootView, id);
      if (linearattachment == null) {
        break missingId;
      }

      id = R.id.linearlayouttittle;
      LinearLayout linearlayouttittle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayouttittle == null) {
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

      id = R.id.notification_switch;
      Switch notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminder_switch;
      Switch reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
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
      EditText tittle = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter and is the same object passed as layoutEdit.
      return new ActivityEditNoteRichEditBinding((LinearLayout) rootView, andExoPlayerView, appbar,
          areToolbar, arrow, attachmentlistview, attachmenttitle, bottombar, btSave,
          buttonAttachment, buttonDate, buttonEmail, buttonFoto, buttonGooglemap, buttonTime,
          buttonTittledate, buttonVideo, catDrop, catIcon, catText, content, customIndicator,
          decryptBtn, encryptBtn, layoutEdit, layoutbottom, layoutreminders, linearattachment,
          linearlayouttittle, linearvideo, lytCategory, mapHolder, notePhoto, notificationSwitch,
          reminderSwitch, reminderTime, scrollview, slider, time, tittle, toolbar, videooptions,
          videotitle);
    }
    // Reached only through a break. Example: if the layout lacked videotitle, every earlier lookup
    // would succeed, id would end as R.id.videotitle, and getResourceName would return a full name
    // of the form package:id/videotitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException rather than returning null, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
