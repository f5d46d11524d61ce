/*
 * Binds the fragment_add_checklist layout, whose root is a ScrollView, to twenty typed fields:
 * twelve numbered ImageViews, a GridLayout, two EditTexts, three TextViews and two LinearLayouts.
 * inflate produces the view tree and hands its root to bind, which looks up every ID in a fixed
 * order. bind stops at the first absent ID with a NullPointerException, and otherwise passes all
 * twenty views to the private constructor. The instance only holds final references and does no
 * work of its own after binding.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Only bind creates instances, and only after all twenty lookups return a view, so every public
 * field is non-null.
 */
public final class FragmentAddChecklistBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ScrollView, so this layout's root must be one; getRoot returns
   * it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The twelve icon pickers are separate fields, not an array; each field's number matches the
   * suffix of its icon_picker_ ID, so iconPicker10 comes from icon_picker_10.
   */
  @NonNull
  public final ImageView iconPicker0;

  @NonNull
  public final ImageView iconPicker1;

  @NonNull
  public final ImageView iconPicker10;

  @NonNull
  public final ImageView iconPicker11;

  @NonNull
  public final ImageView iconPicker2;

  @NonNull
  public final ImageView iconPicker3;

  @NonNull
  public final ImageView iconPicker4;

  @NonNull
  public final ImageView iconPicker5;

  @NonNull
  public final ImageView iconPicker6;

  @NonNull
  public final ImageView iconPicker7;

  @NonNull
  public final ImageView iconPicker8;

  @NonNull
  public final ImageView iconPicker9;

  /**
   * This is android.widget.GridLayout, not the androidx GridLayout used by the export bindings.
   */
  @NonNull
  public final GridLayout newItemColorPicker;

  @NonNull
  public final EditText newItemDetailsInput;

  @NonNull
  public final TextView newItemDetailsLabel;

  @NonNull
  public final LinearLayout newItemDetailsLayout;

  @NonNull
  public final TextView newItemIconLabel;

  @NonNull
  public final EditText newItemTitleInput;

  @NonNull
  public final TextView newItemTitleLabel;

  @NonNull
  public final LinearLayout newItemTitleLayout;

  /**
   * Parameters follow bind's lookup order, where 10 and 11 come between 1 and 2; two ImageView
   * arguments passed in swapped positions still compile but would bind the wrong pickers.
   */
  private FragmentAddChecklistBinding(@NonNull ScrollView rootView, @NonNull ImageView iconPicker0,
      @NonNull ImageView iconPicker1, @NonNull ImageView iconPicker10,
      @NonNull ImageView iconPicker11, @NonNull ImageView iconPicker2,
      @NonNull ImageView iconPicker3, @NonNull ImageView iconPicker4,
      @NonNull ImageView iconPicker5, @NonNull ImageView iconPicker6,
      @NonNull ImageView iconPicker7, @NonNull ImageView iconPicker8,
      @NonNull ImageView iconPicker9, @NonNull GridLayout newItemColorPicker,
      @NonNull EditText newItemDetailsInput, @NonNull TextView newItemDetailsLabel,
      @NonNull LinearLayout newItemDetailsLayout, @NonNull TextView newItemIconLabel,
      @NonNull EditText newItemTitleInput, @NonNull TextView newItemTitleLabel,
      @NonNull LinearLayout newItemTitleLayout) {
    this.rootView = rootView;
    this.iconPicker0 = iconPicker0;
    this.iconPicker1 = iconPicker1;
    this.iconPicker10 = iconPicker10;
    this.iconPicker11 = iconPicker11;
    this.iconPicker2 = iconPicker2;
    this.iconPicker3 = iconPicker3;
    this.iconPicker4 = iconPicker4;
    this.iconPicker5 = iconPicker5;
    this.iconPicker6 = iconPicker6;
    this.iconPicker7 = iconPicker7;
    this.iconPicker8 = iconPicker8;
    this.iconPicker9 = iconPicker9;
    this.newItemColorPicker = newItemColorPicker;
    this.newItemDetailsInput = newItemDetailsInput;
    this.newItemDetailsLabel = newItemDetailsLabel;
    this.newItemDetailsLayout = newItemDetailsLayout;
    this.newItemIconLabel = newItemIconLabel;
    this.newItemTitleInput = newItemTitleInput;
    this.newItemTitleLabel = newItemTitleLabel;
    this.newItemTitleLayout = newItemTitleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout params are left unresolved and the ScrollView stays
   * detached.
   */
  @NonNull
  public static FragmentAddChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the ScrollView itself for bind; parent,
    // when given, only resolves layout params.
    View root = inflater.inflate(R.layout.fragment_add_checklist, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddChecklistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each step writes id before searching, so the value left in id after a break is the ID that
    // was not found.
    missingId: {
      id = R.id.icon_picker_0;
      ImageView iconPicker0 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker0 == null) {
        break missingId;
      }

      id = R.id.icon_picker_1;
      ImageView iconPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker1 == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields: 0, 1, 10, 11, 2 and onward. If icon_picker_10
      // and icon_picker_2 are both absent, the error names icon_picker_10 because it is checked
      // first.
      id = R.id.icon_picker_10;
      ImageView iconPicker10 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker10 == null) {
        break missingId;
      }

      id = R.id.icon_picker_11;
      ImageView iconPicker11 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker11 == null) {
        break missingId;
      }

      id = R.id.icon_picker_2;
      ImageView iconPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker2 == null) {
        break missingId;
      }

      id = R.id.icon_picker_3;
      ImageView iconPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker3 == null) {
        break missingId;
      }

      id = R.id.icon_picker_4;
      ImageView iconPicker4 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker4 == null) {
        break missingId;
      }

      id = R.id.icon_picker_5;
      ImageView iconPicker5 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker5 == null) {
        break missingId;
      }

      id = R.id.icon_picker_6;
      ImageView iconPicker6 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker6 == null) {
        break missingId;
      }

      id = R.id.icon_picker_7;
      ImageView iconPicker7 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker7 == null) {
        break missingId;
      }

      id = R.id.icon_picker_8;
      ImageView iconPicker8 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker8 == null) {
        break missingId;
      }

      id = R.id.icon_picker_9;
      ImageView iconPicker9 = ViewBindings.findChildViewById(rootView, id);
      if (iconPicker9 == null) {
        break missingId;
      }

      id = R.id.new_item_color_picker;
      // Assigning to the framework GridLayout type adds a cast, so a view of another class under
      // this ID fails here with ClassCastException instead of being reported as missing.
      GridLayout newItemColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (newItemColorPicker == null) {
        break missingId;
      }

      id = R.id.new_item_details_input;
      EditText newItemDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (newItemDetailsInput == null) {
        break missingId;
      }

      id = R.id.new_item_details_label;
      TextView newItemDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemDetailsLabel == null) {
        break missingId;
      }

      id = R.id.new_item_details_layout;
      LinearLayout newItemDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newItemDetailsLayout == null) {
        break missingId;
      }

      id = R.id.new_item_icon_label;
      TextView newItemIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemIconLabel == null) {
        break missingId;
      }

      id = R.id.new_item_title_input;
      EditText newItemTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (newItemTitleInput == null) {
        break missingId;
      }

      id = R.id.new_item_title_label;
      TextView newItemTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemTitleLabel == null) {
        break missingId;
      }

      id = R.id.new_item_title_layout;
      LinearLayout newItemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (newItemTitleLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the ScrollView cast fails with
      // ClassCastException for any other root type.
      return new FragmentAddChecklistBinding((ScrollView) rootView, iconPicker0, iconPicker1,
          iconPicker10, iconPicker11, iconPicker2, iconPicker3, iconPicker4, iconPicker5,
          iconPicker6, iconPicker7, iconPicker8, iconPicker9, newItemColorPicker, newItemDetailsInput,
          newItemDetailsLabel, newItemDetailsLayout, newItemIconLabel, newItemTitleInput,
          newItemTitleLabel, newItemTitleLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that name after the fixed prefix, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
