/*
 * Exposes the controls of the fragment_reminder_settings_checklist layout under a LinearLayout
 * root: a SwitchCompat, a RadioGroup and seven AppCompatRadioButton fields named for intervals
 * from thirty minutes to twenty-four hours. bind looks up all nine children by id one at a time
 * and returns a binding only when every lookup succeeds. The first failure raises a
 * NullPointerException with the missing resource name. The radio buttons are found by searching
 * from the root, not from the RadioGroup, so this class does not check which group each button
 * sits in.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

public final class FragmentReminderSettingsChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio button fields are ordered alphabetically by name, not by interval length. bind looks
   * them up in that same order.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonEightHours;

  @NonNull
  public final AppCompatRadioButton radioButtonFourHours;

  @NonNull
  public final AppCompatRadioButton radioButtonOneHour;

  @NonNull
  public final AppCompatRadioButton radioButtonThirtyMinutes;

  @NonNull
  public final AppCompatRadioButton radioButtonTwelveHours;

  @NonNull
  public final AppCompatRadioButton radioButtonTwentyFourHours;

  @NonNull
  public final AppCompatRadioButton radioButtonTwoHours;

  /**
   * The binding only stores this reference; it does not link the group to the individual button
   * fields.
   */
  @NonNull
  public final RadioGroup radioGroupReminderInterval;

  /**
   * Found by id like the other controls; its checked state is neither read nor set here.
   */
  @NonNull
  public final SwitchCompat switchReminderEnable;

  /**
   * Takes the root plus nine views in the same order as the fields, and bind is its only caller.
   * The seven radio buttons share one type, so swapping two of these arguments would still compile
   * but would mix up the buttons.
   */
  private FragmentReminderSettingsChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton radioButtonEightHours,
      @NonNull AppCompatRadioButton radioButtonFourHours,
      @NonNull AppCompatRadioButton radioButtonOneHour,
      @NonNull AppCompatRadioButton radioButtonThirtyMinutes,
      @NonNull AppCompatRadioButton radioButtonTwelveHours,
      @NonNull AppCompatRadioButton radioButtonTwentyFourHours,
      @NonNull AppCompatRadioButton radioButtonTwoHours,
      @NonNull RadioGroup radioGroupReminderInterval,
      @NonNull SwitchCompat switchReminderEnable) {
    this.rootView = rootView;
    this.radioButtonEightHours = radioButtonEightHours;
    this.radioButtonFourHours = radioButtonFourHours;
    this.radioButtonOneHour = radioButtonOneHour;
    this.radioButtonThirtyMinutes = radioButtonThirtyMinutes;
    this.radioButtonTwelveHours = radioButtonTwelveHours;
    this.radioButtonTwentyFourHours = radioButtonTwentyFourHours;
    this.radioButtonTwoHours = radioButtonTwoHours;
    this.radioGroupReminderInterval = radioGroupReminderInterval;
    this.switchReminderEnable = switchReminderEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderSettingsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderSettingsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate plus a manual addView keeps bind receiving the layout root, since inflate
    // with attach set to true returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_reminder_settings_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderSettingsChecklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With nine sequential lookups, only the first missing id is ever reported. For example, a
    // layout missing both radioButton_one_hour and switch_reminder_enable names only
    // radioButton_one_hour, and the switch is never searched for.
    missingId: {
      id = R.id.radioButton_eight_hours;
      AppCompatRadioButton radioButtonEightHours = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEightHours == null) {
        break missingId;
      }

      id = R.id.radioButton_four_hours;
      AppCompatRadioButton radioButtonFourHours = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFourHours == null) {
        break missingId;
      }

      id = R.id.radioButton_one_hour;
      AppCompatRadioButton radioButtonOneHour = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOneHour == null) {
        break missingId;
      }

      id = R.id.radioButton_thirty_minutes;
      AppCompatRadioButton radioButtonThirtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThirtyMinutes == null) {
        break missingId;
      }

      id = R.id.radioButton_twelve_hours;
      AppCompatRadioButton radioButtonTwelveHours = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwelveHours == null) {
        break missingId;
      }

      id = R.id.radioButton_twenty_four_hours;
      AppCompatRadioButton radioButtonTwentyFourHours = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwentyFourHours == null) {
        break missingId;
      }

      id = R.id.radioButton_two_hours;
      AppCompatRadioButton radioButtonTwoHours = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwoHours == null) {
        break missingId;
      }

      // The group is looked up after all seven buttons, so a missing button is reported even when
      // the group is also absent.
      id = R.id.radioGroup_reminder_interval;
      RadioGroup radioGroupReminderInterval = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReminderInterval == null) {
        break missingId;
      }

      id = R.id.switch_reminder_enable;
      SwitchCompat switchReminderEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchReminderEnable == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentReminderSettingsChecklistBinding((LinearLayout) rootView,
          radioButtonEightHours, radioButtonFourHours, radioButtonOneHour, radioButtonThirtyMinutes,
          radioButtonTwelveHours, radioButtonTwentyFourHours, radioButtonTwoHours,
          radioGroupReminderInterval, switchReminderEnable);
    }
    // Converts the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
