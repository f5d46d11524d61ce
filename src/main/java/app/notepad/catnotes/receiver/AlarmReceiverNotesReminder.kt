/*
 * Runs when a reminder alarm broadcast carries a serialized Note. It builds a notification whose
 * tap starts LockActivityAppShortCuts with that note, makes sure the high-importance reminder
 * channel exists, and posts the notification under the note's id. Finally it has DatabaseManager
 * clear the note's reminder.
 */
package app.notepad.catnotes.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.LockActivityAppShortCuts
import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools

/**
 * A note's reminder is due: posts it on the reminder channel with the note's title and text, with
 * the ringtone and vibration of the settings; a tap opens the note through the lock screen. The
 * reminder is then cleared, so that a reboot does not report it as missed.
 */
class AlarmReceiverNotesReminder : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val note = intent.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note? ?: return
        // The note id, narrowed to Int, serves as the notification ID, the PendingIntent request
        // code and the action suffix, so each note gets its own notification. An id beyond the Int
        // range wraps.
        val id = note.id.toInt()
        // The per-note action stops intents for different notes from matching, because extras do
        // not count when PendingIntents are compared. FLAG_UPDATE_CURRENT then refreshes the
        // extras of the same note's earlier intent.
        val open = Intent(context, LockActivityAppShortCuts::class.java)
            .putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
            .putExtra("comesfromreminder", "reminder")
            .setAction("REMINDER_NOTE_$id")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val builder = NotificationCompat.Builder(context, ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.notificationlarge))
            .setContentTitle(if (TextUtils.isEmpty(note.tittle)) context.getString(R.string.app_name) else note.tittle)
            .setContentText(Tools.stripHtml(note.content))
            .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(note.content)))
            .setSubText(note.reminder)
            .setCategory(Notification.CATEGORY_ALARM)
            .setSound(Uri.parse(Application.ringtone))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // The pattern is in milliseconds: wait 0, vibrate 400, pause 200, vibrate 400. From
        // Android O on, the channel's settings decide sound and vibration, and these builder
        // values apply only on older versions.
        if (Application.isVibrate) builder.setVibrate(longArrayOf(0, 400, 200, 400))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when missing. Once a channel exists, its importance follows
        // the user's settings, and creating it again would not change them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID,
                ActivityNoteEdit.CHANNEL_ONE_REMINDER_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
        manager.notify(id, builder.build())
        DatabaseManager(context).updateReminderColumn(note.id)
    }
}
