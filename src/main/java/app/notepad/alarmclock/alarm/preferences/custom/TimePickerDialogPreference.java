/*
 * Holds the alarm time as a persisted string and shows that string as the summary.
 * onSetInitialValue shows the stored value when the preference is set up, and updateTime stores a
 * new value and shows it.
 */
package app.notepad.alarmclock.alarm.preferences.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * An alarm time kept as "HH:mm" and shown as the summary; its dialog is
 * TimePickerDialogFragmentCompat.
 */
public class TimePickerDialogPreference extends DialogPreference {

    public TimePickerDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerDialogPreference(Context context) {
        this(context, null);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        String time = getPersistedString((String) defaultValue);
        // When nothing is stored and there is no default, the summary given by the screen stays,
        // for example alarm_time_not_set.
        if (time != null) {
            setSummary(time);
        }
    }

    public void updateTime(String time) {
        // The value is stored before the summary changes, so the summary always shows what is
        // saved.
        persistString(time);
        setSummary(time);
    }
}
