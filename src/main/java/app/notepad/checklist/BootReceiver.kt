/*
 * After the device boots, reads the checklist's count of unchecked items and, if any remain, posts
 * a reminder notification that opens HomeActivity. Two near-identical branches differ only in
 * wording: plural strings for two or more items, singular strings for exactly one. Both create the
 * same high-importance channel on Android O and above before building the notification. Both post
 * with ID 0, so a newer reminder replaces an older one. Any exception along the way is logged and
 * swallowed, so a failure never crashes the receiver.
 */
package app.notepad.checklist

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application

class BootReceiver : BroadcastReceiver() {

    /**
     * Reset to 0 before each read, so a count from an earlier broadcast is never reused.
     */
    private var unchecked = 0

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast delivered to this receiver is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {

            try {

                unchecked = 0
                unchecked = CheckList.get(context).numberUnchecked
                // A count of zero posts nothing; e.g. 3 takes this plural branch, while 1 takes
                // the singular branch below.
                if (unchecked >= 2) {

                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        val importance = NotificationManager.IMPORTANCE_HIGH
                        // Re-creating an existing channel on later boots is harmless, and below O
                        // the builder ignores the channel ID.
                        val notificationChannel = NotificationChannel(
                                CHANNEL_ONE_ID, CHANNEL_ONE_NAME, importance)

                        notificationChannel.enableLights(true)
                        notificationChannel.lightColor = Color.RED
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                    }

                    val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // FLAG_IMMUTABLE is required for PendingIntents on Android S and above.
                    val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, HomeActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE)

                    // The title comes from Application.resourcesStatic, while the body text uses
                    // the passed context's resources.
                    val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ONE_ID)
                            .setSmallIcon(R.drawable.ic_done_white_24dp)
                            .setAutoCancel(true)
                            .setSound(notificationSound)
                            .setContentTitle(Application.resourcesStatic.getString(R.string.activity_checklist_name))
                            .setContentIntent(pendingIntent)
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.notificationlarge))
                    // The expanded text and the collapsed text are the same string: a prefix, the
                    // count, the plural label, then CheckList's uncheckeditems value, which is
                    // read again here; e.g. a count of 3 yields prefix + " 3 " + label + " " +
                    // items.
                    mBuilder.setStyle(NotificationCompat.BigTextStyle()
                            .bigText(context.resources.getString(R.string.items_youhave) + " " + unchecked + " " + context.resources.getString(R.string.items_unchecked) +
                                    context.resources.getString(R.string.item_openareplural)
                                    + " " + CheckList.get(context).uncheckeditems))
                    mBuilder.setContentText(context.resources.getString(R.string.items_youhave) + " " + unchecked + " " + context.resources.getString(R.string.items_unchecked) + context.resources.getString(R.string.item_openareplural)
                            + " " + CheckList.get(context).uncheckeditems)

                    val notification: Notification = mBuilder.build()
                    val notificationManagers = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Both branches share ID 0, so each boot replaces the previous reminder
                    // instead of stacking a new one.
                    notificationManagers.notify(0, notification)

                }

                // This is a separate if rather than an else: with a count of 1, only this branch
                // runs, using the singular strings item_unchecked and item_openaresingular.
                if (unchecked == 1) {

                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(
                                CHANNEL_ONE_ID, CHANNEL_ONE_NAME, importance)

                        notificationChannel.enableLights(true)
                        notificationChannel.lightColor = Color.RED
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                    }

                    val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, HomeActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE)

                    val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ONE_ID)
                            .setSmallIcon(R.drawable.ic_done_white_24dp)
                            .setAutoCancel(true)
                            .setSound(notificationSound)
                            .setContentTitle(Application.resourcesStatic.getString(R.string.activity_checklist_name))
                            .setContentIntent(pendingIntent)
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.notificationlarge))
                    // Same text layout as the plural branch, but with singular wording.
                    mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(context.resources.getString(R.string.items_youhave) + " " + unchecked + " " + context.resources.getString(R.string.item_unchecked) +
                            context.resources.getString(R.string.item_openaresingular)
                            + " " + CheckList.get(context).uncheckeditems))
                    mBuilder.setContentText(context.resources.getString(R.string.items_youhave) + " " + unchecked + " " + context.resources.getString(R.string.item_unchecked) + context.resources.getString(R.string.item_openaresingular)
                            + " " + CheckList.get(context).uncheckeditems)

                    val notification: Notification = mBuilder.build()
                    val notificationManagers = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManagers.notify(0, notification)
                }

            } catch (e: Exception) {
                // The error is only logged, and no notification is posted when reading or building
                // fails.
                Log.e("Checklist unchecked err", " " + e)
            }
        }
    }

    companion object {
        /**
         * The name is shown to users in system settings; the ID must stay stable because both
         * branches create and post to it.
         */
        const val CHANNEL_ONE_NAME = "Channel Checklist"
        const val CHANNEL_ONE_ID = "app.notepad.checklist.ONE"
    }
}
