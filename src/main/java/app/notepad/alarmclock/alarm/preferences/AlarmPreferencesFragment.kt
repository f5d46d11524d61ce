/*
 * Builds the alarm settings screen in code and opens its time picker. onCreatePreferences puts one
 * TimePickerDialogPreference on a fresh screen, and onDisplayPreferenceDialog shows
 * TimePickerDialogFragmentCompat for it, keyed by that preference's key.
 */
package app.notepad.alarmclock.alarm.preferences

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.notepad.alarmclock.alarm.preferences.custom.TimePickerDialogFragmentCompat
import app.notepad.alarmclock.alarm.preferences.custom.TimePickerDialogPreference
import app.notepad.catnotes.R

/** The alarm's preferences (ALARM_PREFERENCES): its time, stored under "<id>_ALARM_TIME". */
class AlarmPreferencesFragment : PreferenceFragmentCompat() {

    private val alarmId = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The file name is set before any preference exists, so the time is stored in the
        // ALARM_PREFERENCES file and not in the default preferences.
        preferenceManager.sharedPreferencesName = ALARM_PREFERENCES
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        screen.addPreference(TimePickerDialogPreference(requireContext()).apply {
            // Because alarmId is 0, the key is always 0_ALARM_TIME.
            key = "${alarmId}_ALARM_TIME"
            title = getString(R.string.alarm_time)
            summary = getString(R.string.alarm_time_not_set)
            isIconSpaceReserved = false
        })
        preferenceScreen = screen
    }

    @Suppress("DEPRECATION")
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !is TimePickerDialogPreference) return super.onDisplayPreferenceDialog(preference)
        // If a dialog is already attached under this tag, one is already showing (for instance
        // after a double tap), so a second one is not opened.
        if (parentFragmentManager.findFragmentByTag(DIALOG_TAG) != null) return
        val dialog = TimePickerDialogFragmentCompat.newInstance(preference.key)
        // The target lets the dialog reach this fragment; the call is deprecated, which is why the
        // warning is suppressed above.
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, DIALOG_TAG)
    }

    companion object {
        const val ALARM_PREFERENCES = "ALARM_PREFERENCES"
        private const val DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG"
    }
}
