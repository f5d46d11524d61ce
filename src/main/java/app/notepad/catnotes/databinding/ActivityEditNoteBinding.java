/*
 * Gives typed, final references to the views of the note-editing layout. inflate builds the layout
 * from R.layout.activity_edit_note and hands its root to bind. bind looks up each required child
 * by id, stopping at the first one that is missing and naming its resource in a
 * NullPointerException. When every lookup succeeds, bind passes all the views to the private
 * constructor. Because that constructor is reachable only through bind, each instance's public
 * fields are non-null and fixed for its lifetime, and getRoot returns the top LinearLayout, which
 * is also exposed as layoutEdit.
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

import app.notepad.catnotes.NoteEditText;
import app.notepad.catnotes.R;
import app.notepad.catnotes.adapter.NonScrollListView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.PagerIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.potyvideo.library.AndExoPlayerView;

/**
 * Implements ViewBinding, so getRoot is the contract method; the other members are static
 * factories, the private constructor and the final view fields it fills.
 */
public final class ActivityEditNoteBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; it is the same object as
   * layoutEdit because bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once in the constructor from a view that bind has already
   * checked for null, so none is null on a built binding. The declared type must match the class
   * the layout uses for that id, since bind assigns each found view to a variable of this type and
   * a mismatch fails there with a ClassCastException.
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
   * Typed as the app's own NoteEditText rather than a plain EditText, so the view under
   * R.id.content must be of that class for bind to succeed.
   */
  @NonNull
  public final NoteEditText content;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final MaterialButton decryptBtn;

  @NonNull
  public final MaterialButton encryptBtn;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is identical to what
   * getRoot returns.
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

  @NonNull
  public final FragmentContainerView mapHolder;

  @NonNull
  public final ImageView notePhoto;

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
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * relies on bind's null tests. Argument order must match the call in bind exactly, because many
   * parameters share a type (eleven LinearLayout or ImageButton slots, for example) and a swap
   * would still compile.
   */
  private ActivityEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView, @NonNull AppBarLayout appbar,
      @NonNull NonScrollListView attachmentlistview, @NonNull TextView attachmenttitle,
      @NonNull MaterialButton btSave, @NonNull ImageButton buttonAttachment,
      @NonNull ImageButton buttonDate, @NonNull ImageButton buttonEmail,
      @NonNull ImageButton buttonFoto, @NonNull ImageButton buttonGooglemap,
      @NonNull ImageButton buttonTime, @NonNull ImageButton buttonTittledate,
      @NonNull ImageButton buttonVideo, @NonNull ImageView catDrop, @NonNull ImageView catIcon,
      @NonNull TextView catText, @NonNull NoteEditText content,
      @NonNull PagerIndicator customIndicator, @NonNull MaterialButton decryptBtn,
      @NonNull MaterialButton encryptBtn, @NonNull LinearLayout layoutEdit,
      @NonNull RelativeLayout layoutbottom, @NonNull LinearLayout layoutreminders,
      @NonNull LinearLayout linearattachment, @NonNull LinearLayout linearlayouttittle,
      @NonNull LinearLayout linearvideo, @NonNull LinearLayout lytCategory,
      @NonNull FragmentContainerView mapHolder, @NonNull ImageView notePhoto,
      @NonNull Switch notificationSwitch, @NonNull Switch reminderSwitch,
      @NonNull TextView reminderTime, @NonNull ScrollView scrollview, @NonNull SliderLayout slider,
      @NonNull TextView time, @NonNull EditText tittle, @NonNull Toolbar toolbar,
      @NonNull MaterialButton videooptions, @NonNull TextView videotitle) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.appbar = appbar;
    this.attachmentlistview = attachmentlistview;
    this.attachmenttitle = attachmenttitle;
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
   * The return type is narrowed from View to LinearLayout, so callers get the layout type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true; parent must then be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while still returning the layout's own root rather than parent, which is the view bind must
    // start from.
    View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from the same layout. The root must be a LinearLayout,
   * or the casts for layoutEdit and rootView throw a ClassCastException; that cast comes after the
   * first twenty lookups, so a missing view among those is reported first.
   */
  @NonNull
  public static ActivityEditNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup and not changed after a failed one, so at a break it still
    // holds the id that came back null. Lookups run in the listed order, and every lookup after
    // the first failure is skipped.
    missingId: {
      id = R.id.andExoPlayerView;
      // findChildViewById searches the views under rootView and returns null when the id is absent
      // instead of throwing, which is what each null test below depends on.
      AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      // Example: if andExoPlayerView is found but appbar is not, the break happens with id still
      // at R.id.appbar. The exception then names the appbar resource, and none of the views after
      // it are searched.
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
      NoteEditText content = ViewBindings.findChildViewById(rootView, id);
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

      // The root is the layoutEdit view, so it is cast instead of searched for and no id is
      // assigned. id still holds R.id.encryptBtn here, which cannot be reported because the next
      // lookup assigns id again before any break.
      LinearLayout layoutEdit = (LinearLayout) rootView;

      // Lookups continue in the same order after the root cast, and each of these still reports
      // its own id on failure.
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

      // Reached only when all lookups succeeded. The root is cast again for the private rootView
      // field, giving it and layoutEdit the same object.
      return new ActivityEditNoteBinding((LinearLayout) rootView, andExoPlayerView, appbar,
          attachmentlistview, attachmenttitle, btSave, buttonAttachment, buttonDate, buttonEmail,
          buttonFoto, buttonGooglemap, buttonTime, buttonTittledate, buttonVideo, catDrop, catIcon,
          catText, content, customIndicator, decryptBtn, encryptBtn, layoutEdit, layoutbottom,
          layoutreminders, linearattachment, linearlayouttittle, linearvideo, lytCategory,
          mapHolder, notePhoto, notificationSwitch, reminderSwitch, reminderTime, scrollview,
          slider, time, tittle, toolbar, videooptions, videotitle);
    }
    // Reached only through a break. getResourceName turns the saved integer id into its full name
    // in package:type/entry form, so the message shows which view was missing rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces to callers as this NullPointerException. For
    // example, with no R.id.slider the text is "Missing required view with ID: " followed by that
    // resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
