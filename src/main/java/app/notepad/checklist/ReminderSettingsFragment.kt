/*
 * Edits the reminder settings kept in the PREFS shared preferences and applies them at once. Every
 * change of the switch or the interval saves both values and calls schedule, which replaces any
 * earlier alarm. ReminderReceiver reads the same keys after a boot.
 */
package app.notepad.checklist

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.notepad.catnotes.databinding.FragmentReminderSettingsChecklistBinding

/** Turns the repeated reminder of the unchecked items on or off and sets how often it comes. */
class ReminderSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentReminderSettingsChecklistBinding.inflate(inflater, container, false)
        val prefs = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The buttons must stay in the order of MINUTES, since button i stands for MINUTES[i]. For
        // example, radioButtonFourHours, at index 3, means 240 minutes.
        val buttons = with(binding) {
            listOf(radioButtonThirtyMinutes, radioButtonOneHour, radioButtonTwoHours, radioButtonFourHours,
                radioButtonEightHours, radioButtonTwelveHours, radioButtonTwentyFourHours)
        }
        binding.switchReminderEnable.isChecked = prefs.getBoolean(KEY_ENABLED, false)
        // The stored minutes must be one of MINUTES, or indexOf gives -1 and the lookup throws;
        // the default 60 selects the second button. This runs before the listeners are attached,
        // so opening the screen saves nothing.
        buttons[MINUTES.indexOf(prefs.getInt(KEY_MINUTES, 60))].isChecked = true
        val save = {
            val minutes = MINUTES[buttons.indexOfFirst { it.isChecked }]
            prefs.edit().putBoolean(KEY_ENABLED, binding.switchReminderEnable.isChecked).putInt(KEY_MINUTES, minutes).apply()
            schedule(requireContext(), binding.switchReminderEnable.isChecked, minutes)
        }
        binding.switchReminderEnable.setOnCheckedChangeListener { _, _ -> save() }
        binding.radioGroupReminderInterval.setOnCheckedChangeListener { _, _ -> save() }
        return binding.root
    }

    companion object {
        const val PREFS = "checklist_reminder"
        const val KEY_ENABLED = "enabled"
        const val KEY_MINUTES = "interval_minutes"
        val MINUTES = listOf(30, 60, 120, 240, 480, 720, 1440)

        /** Sets or cancels the repeating alarm that posts the reminder through [ReminderReceiver]. */
        fun schedule(context: Context, enabled: Boolean, minutes: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Request code 0 and the same explicit intent give the same PendingIntent each time.
            // So cancel removes the alarm set by any earlier call before a new one is set, and
            // with enabled false the method only cancels.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ReminderReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager.cancel(pendingIntent)
            if (enabled) {
                // Converts minutes to milliseconds as a Long: 120 minutes gives 7,200,000. The
                // first alarm comes one interval from now, and setInexactRepeating lets the system
                // shift deliveries.
                val interval = minutes * 60_000L
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent)
            }
        }
    }
}
