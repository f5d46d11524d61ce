/*
 * Responds to a broadcast, which the comments describe as boot completion, by reloading every note
 * and restoring its reminders and tray notifications. On Android O and later it first creates a
 * low-importance tray channel and a high-importance reminder channel. Each note whose reminder is
 * set has its date parsed: a past time is cleared in the database and shown as a missed-reminder
 * notification, and a future time is set again as an exact wake-up alarm that delivers the note to
 * AlarmReceiverNotesReminder. Notes with noteintray == 1 get an ongoing notification that opens
 * LockActivityAppShortCuts. The note id serves as request code and notification id, so later runs
 * replace earlier entries instead of duplicating them.
 */
package app.notepad.catnotes.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import app.notepad.catnotes.ActivityNoteEdit
import app.notepad.catnotes.LockActivityAppShortCuts
import app.notepad.catnotes.R
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class BootReceiverReminder : BroadcastReceiver() {

    // a list object to store all the notes
    var list: ArrayList<Note>? = null
    /**
     * list and db are reassigned on every onReceive, so nothing carries over between broadcasts.
     */
    private var db: DatabaseManager? = null
    private lateinit var prefs: Prefs

    // on device boot complete, reset the alarm
    override fun onReceive(context: Context, intent: Intent) {
        db = DatabaseManager(context)
        prefs = Prefs(context)
        list = db!!.allNotes

        // One ringtone URI from the saved settings is used as both the reminder channel sound and
        // each notification sound.
        val defaultRingtone: Uri = Uri.parse(prefs.savedRingtone)

        try {
            Log.e("Reminder", " Ringtone uri is $defaultRingtone")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Channels must exist before notifying on O and later. Creating a channel whose id already
        // exists does not change its sound or other settings, so a ringtone changed later does not
        // reach an existing reminder channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationchannel: NotificationChannel
            // This channel, used for pinned tray notes, has low importance with lights and
            // vibration off.
            notificationchannel =  NotificationChannel(
                ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID,
                ActivityNoteEdit.CHANNEL_ONE_NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationchannel.description = context.getString(R.string.notification_description)
            notificationchannel.enableLights(false)
            notificationchannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationchannel)

            val notificationchannel1: NotificationChannel
            // This channel, used for reminders, has high importance, plays the saved ringtone,
            // shows a badge and is fully visible on the lock screen.
            notificationchannel1 =  NotificationChannel(
                ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID,
                ActivityNoteEdit.CHANNEL_ONE_REMINDER_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationchannel1.description = context.getString(R.string.reminder_description)
            notificationchannel1.setSound(
                defaultRingtone,
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            notificationchannel1.setShowBadge(true)
            notificationchannel1.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationchannel1)
        }



        // loops until all the notes are done (reset all the alarm)
            for (i in 0 until list!!.size) {
                val note = list!![i]

                // The id is narrowed to Int because PendingIntent request codes and notification
                // ids take Int.
                val id = note.id.toInt()
                val tittle = note.tittle
                val content = note.content
                Log.d("ID", id.toString())

                // The value "reminder_none" and an empty string both mean no reminder. The tray
                // check further down still runs for these notes.
                if(note.reminder != "reminder_none" && note.reminder.isNotEmpty()){

                // create an intent to the AlarmReceiverNotesReminder class
                val intent = Intent(context, AlarmReceiverNotesReminder::class.java)
                intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
                // Putting the id in the action makes the intent of each note differ, and the
                // request code differs as well.
                intent.action = "REMINDER_NOTE_$id"
                // The pattern reads a day name, month name, day, year and 24-hour time in the
                // default locale, and the stored text must match it. A string that does not parse
                // raises ParseException, which is caught below, and that note is then skipped.
                val sdf = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss")
                try {
                    val calendar = Calendar.getInstance()
                    calendar.time = sdf.parse(note.reminder)
                    Log.e(javaClass.name, "Current time: " + System.currentTimeMillis())
                    // Only a time strictly before now counts as missed; a time equal to now or
                    // later is set again as an alarm.
                    if (calendar < Calendar.getInstance()) {
                        Log.e(
                            javaClass.name,
                            "Missed alarm at " + note.reminder + " for note id " + id
                        )
                        // The original reminder text is saved before it is cleared, so the
                        // notification can still show it as its subtext.
                        val notetittle =note.reminder
                        // Clearing the field on the note object means the intent extras below
                        // carry "reminder_none". Clearing the database column means the next run
                        // will not report the same reminder as missed again.
                        note.reminder = "reminder_none"
                        val db =
                            DatabaseManager(context)
                        db.updateReminderColumn(id.toLong())
                        val notificationBuilder =  NotificationCompat.Builder(
                            context,
                            ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID
                        )

                        // The body uses the note content with HTML tags removed. On O and later
                        // the sound comes from the channel, not from setSound.
                        notificationBuilder.setSmallIcon(R.drawable.ic_notifications)
                            .setLargeIcon(
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    R.mipmap.notificationlarge
                                )
                            )
                            .setSound(defaultRingtone)
                            .setContentTitle(context.getString(R.string.notification_title_missed_reminder))
                            .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(note.content)))
                            .setContentText(Tools.stripHtml(note.content))
                            .setSubText(notetittle)
                            .setShowWhen(false)
                            .setCategory(Notification.CATEGORY_ALARM)
                            .setColor(Color.argb(255, 32, 128, 200))

                        // Tapping opens LockActivityAppShortCuts with the note, a
                        // "comesfromreminder" marker and the REMINDER_NOTE_ action, using the note
                        // id as request code.
                        val notStackBuilder5 = TaskStackBuilder.create(context)
                        notStackBuilder5.addParentStack(LockActivityAppShortCuts::class.java)
                        notStackBuilder5.addNextIntent(Intent(context, LockActivityAppShortCuts::class.java)
                            .putExtra(ActivityNoteEdit.EXTRA_OBJCT, note).putExtra("comesfromreminder", "reminder").setAction(intent.action))
                        val resultPendingIntent5 =
                            notStackBuilder5.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                        notificationBuilder.apply {
                            setAutoCancel(true)
                            setContentIntent(resultPendingIntent5)
                            setOngoing(false)
                            setChannelId(ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID)

                        }
                        // A tag keeps this notice apart from the tray notification below, which
                        // shares the same id when the note is also pinned.
                        notificationManager.notify("MISSED_REMINDER", id, notificationBuilder.build())
                    } else {
                        Log.d(
                            javaClass.name,
                            "Settings alarm at " + note.reminder + " for note id " + id
                        )

                        // create a pending intent instance
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            id,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // get the alarm manager system service
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // set alarm manager with entered timestamp

                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.timeInMillis,
                            pendingIntent
                        )
                    }

                } catch (e: ParseException) {
                    // Only parse and null-pointer failures are caught here; the loop then moves on
                    // to the tray check for the same note.
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    // calendar.time = null throws a NullPointerException, so a null parse result
                    // ends up here.
                    e.printStackTrace()
                }
                }

                //check for notification in tray
                if(note.noteintray == 1){

                    // This part runs whatever the reminder outcome was, using the title and
                    // content read at the start of the loop.
                    val notificationBuilder =  NotificationCompat.Builder(
                        context,
                        ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID
                    )

                    notificationBuilder.setSmallIcon(R.drawable.ic_notifications)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.mipmap.notificationlarge
                            )
                        )
                        .setSound(defaultRingtone)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(content)))
                        .setContentText(Tools.stripHtml(content))
                        .setShowWhen(false)
                        .setCategory(Notification.CATEGORY_REMINDER)
                        .setColor(Color.argb(255, 32, 128, 200))

                    // A note with an empty title shows the app name instead.
                    if(!TextUtils.isEmpty(tittle)){
                        notificationBuilder.setContentTitle(tittle)
                    }else notificationBuilder.setContentTitle(context.getString(R.string.app_name))

                    val resultIntent5 = Intent(context, LockActivityAppShortCuts::class.java)
                    resultIntent5.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
                    resultIntent5.putExtra(
                        "comesfromnotesnotification",
                        "notificationnotes"
                    )
                    // The ACTION_NOTE_ action differs from REMINDER_NOTE_, so this PendingIntent
                    // stays separate from the missed-reminder one even though both use the note id
                    // as request code.
                    resultIntent5.action = "ACTION_NOTE_$id"
                    val notStackBuilder5 = TaskStackBuilder.create(context)
                    notStackBuilder5.addParentStack(ActivityNoteEdit::class.java)
                    notStackBuilder5.addNextIntent(resultIntent5)
                    val resultPendingIntent5 =
                        notStackBuilder5.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    notificationBuilder.apply {
                        setContentIntent(resultPendingIntent5)
                        // An ongoing notification stays in the tray and cannot be swiped away by
                        // the user.
                        setOngoing(true)
                        setChannelId(ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID)
                    }
                    // Without a tag this shares the id space of other untagged notifications, so
                    // pinning the same note again replaces its earlier tray entry.
                    notificationManager.notify(id, notificationBuilder.build())

                }
            }

    }
}
