/*
 * Handles two kinds of broadcast. After a boot it re-arms the alarm from the saved reminder
 * settings, defaulting to off and 60 minutes. Any other intent, such as the action-less alarm set
 * by ReminderSettingsFragment.schedule, is passed to BootReceiver as a fresh boot-completed
 * intent.
 */
package app.notepad.checklist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Posts the reminder of the unchecked items when the alarm of the reminder settings goes off; sets the alarm again after a boot. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val prefs = context.getSharedPreferences(ReminderSettingsFragment.PREFS, Context.MODE_PRIVATE)
            ReminderSettingsFragment.schedule(context, prefs.getBoolean(ReminderSettingsFragment.KEY_ENABLED, false),
                prefs.getInt(ReminderSettingsFragment.KEY_MINUTES, 60))
        } else {
            BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        }
    }
}
