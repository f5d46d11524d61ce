/*
 * Shows a preference dialog with a TimePicker. The picker starts at the current local time and
 * uses 12- or 24-hour mode from an app-wide flag. When the user confirms, the chosen time becomes
 * an "HH:mm" string, which goes to the owning TimePickerDialogPreference if its change listener
 * accepts it. The framework first builds the view, then binds it, and calls onDialogClosed last.
 * The timePicker field carries the widget across those three steps.
 */
package app.notepad.alarmclock.alarm.preferences.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.notepad.catnotes.application.Application;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimePickerDialogFragmentCompat extends PreferenceDialogFragmentCompat {

    /**
     * Starting time given to the picker in onBindDialogView, as a 0-23 hour and a minute.
     */
    private int hour;
    private int minutes;
    private TimePicker timePicker;
    private boolean restorePersistedValue;
    private int alarmId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the key under ARG_KEY, which the superclass uses to find the preference that
     * getPreference returns.
     */
    public static TimePickerDialogFragmentCompat newInstance(String key) {
        TimePickerDialogFragmentCompat dialogFragment =
                new TimePickerDialogFragmentCompat();

        Bundle bundle = new Bundle(1);
        bundle.putString(ARG_KEY, key);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        // Kept in a field because onBindDialogView and onDialogClosed both read this widget after
        // it is created here.
        timePicker = new TimePicker(getContext());

        // Only changes the display mode; getHour and setHour still use 0-23 either way.
        if (Application.getAlarm24()) {
            timePicker.setIs24HourView(true);
        } else {
            timePicker.setIs24HourView(false);
        }

        return timePicker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        //Get the shared prefs holding the alarm settings
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("ALARM_PREFERENCES", Context.MODE_PRIVATE);

        // Uses the device's default time zone, so every field read below is local time.
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());

        Date currentDateTime = c.getTime();

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        int currentMonth = c.get(Calendar.MONTH) + 1; //month starts from 0, so always incriment by 1 to get appropriate months
        int currentYear = c.get(Calendar.YEAR);

        System.out.println("Current Date and time details in local timezone");
        System.out.println("Current Date: " + currentDateTime);
        System.out.println("Current Day: " + currentDay);
        System.out.println("Current Month: " + currentMonth);
        System.out.println("Current Year: " + currentYear);
        System.out.println("Current Day of Week: " + dayOfWeek);
        System.out.println("Current Day of Month: " + dayOfMonth);
        System.out.println("Current Day of Year: " + dayOfYear);

        //Look up the stored alarm time; the picker starts at the current time either way
        String placeHolder = alarmId +"_ALARM_TIME";
        String storedAlarmTime = sharedPreferences.getString(placeHolder, "NOTSET");
        storedAlarmTime.equals("NOTSET");

        // HOUR_OF_DAY is 0-23, which matches what setHour expects even in 12-hour view.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);

        timePicker.setHour(hour);
        timePicker.setMinute(minutes);
    }


    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            DialogPreference dialogPreference = getPreference();
            // Any other preference type is ignored, so nothing is saved.
            if (dialogPreference instanceof TimePickerDialogPreference) {
                TimePickerDialogPreference preference = (TimePickerDialogPreference) dialogPreference;

                String time = getTimeByInts(timePicker.getHour(), timePicker.getMinute());
                // A listener that returns false vetoes the change, and the stored time is left as
                // it was.
                if (preference.callChangeListener(time)) {
                    preference.updateTime(time);
                }
            }
        }
    }

    /**
     * Pads each part to two digits, so 7 and 5 give "07:05" and 14 and 30 give "14:30". Hours come
     * from getHour, so the string is always 24-hour style.
     */
    private String getTimeByInts(int hour, int minute) {
        String hourString;
        if(hour < 10) {
            hourString = "0" + Integer.toString(hour);
        } else {
            hourString = Integer.toString(hour);
        }

        String minString;
        if(minute < 10) {
            minString = "0" + Integer.toString(minute);
            return hourString + ":" + minString;
        } else {
            minString = Integer.toString(minute);
            return hourString + ":" + minString;
        }

    }

    /**
     * Only delegates to the superclass; the dialog is not customised here.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
