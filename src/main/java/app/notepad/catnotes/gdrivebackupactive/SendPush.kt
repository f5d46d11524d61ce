/*
 * Builds and posts the notification shown when a backup finishes, either as success or as failure.
 * sendPushmessage is the only entry point that posts anything: it reads the saved ringtone from
 * Prefs and, on Android O and later, creates the given channel with that sound. It then calls one
 * of the two build methods and posts their result. The build methods do not post anything
 * themselves; they only store the built Notification in the shared field n, which sendPushmessage
 * reads once building ends.
 */
package app.notepad.catnotes.gdrivebackupactive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import app.notepad.catnotes.ActivityMain
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs

class SendPush(private val mContext: Context) {

    /**
     * Written by each build method and read by the notify call in sendPushmessage, so each new
     * build replaces the notification from an earlier call.
     */
    var n: Notification? = null

    /**
     * Source of the saved ringtone string that sendPushmessage turns into the notification sound.
     */
    private val prefs: Prefs = Prefs(mContext)


    /**
     * Stores the success notification in n without posting it. It uses the done icon, the caller's
     * title and default priority. Tapping it opens ActivityMain and then dismisses it because of
     * auto-cancel.
     */
    fun buildOnSuccessNotification(
        nottitle: String?,
        notmessage: String?,
        sound: Uri?
    ) {

        val notificationIntent = Intent(mContext, ActivityMain::class.java)

        // The pending intent opens ActivityMain with request code 0, and FLAG_UPDATE_CURRENT
        // lets the success and failure notifications share and overwrite one PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                mContext,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )


        // The builder always targets ACTION_FINISHED_CHANNEL_ID. setSound only takes effect before
        // Android O, because from O on the channel's sound is used. BigTextStyle shows the full
        // message when expanded, and setContentText gives the one-line collapsed text.
        val b = NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
            .setSmallIcon(R.drawable.done)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(nottitle)
            .setSound(sound)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notmessage))
            .setContentText(notmessage)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.mipmap.notificationlarge
                )
            )



        n = b.build()

    }

    /**
     * Stores the failure notification in n. The nottitle argument is not used, because the title
     * always comes from the backuperror string resource. It uses the error icon and high priority
     * rather than the default.
     */
    fun buildFailedNotification(
        nottitle: String?,
        notmessage: String?,
        sound: Uri?
    ) {

        val notificationIntent = Intent(mContext, ActivityMain::class.java)

        val pendingIntent = PendingIntent.getActivity(
            mContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val b = NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
            .setSmallIcon(R.drawable.error)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(mContext.resources.getString(R.string.backuperror))
            .setSound(sound)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notmessage))
            .setContentText(notmessage)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.mipmap.notificationlarge
                )
            )



        n = b.build()
        Log.e("Catnotes/", " backup notification failed called ")

    }


    /**
     * Posts a backup result notification. It reads the ringtone, creates the channel on O and
     * later, lets successNotification pick which builder fills n, and then posts n under
     * notificationId.
     */
    fun sendPushmessage(
        channelId: String?,
        channelName: String?,
        successNotification: Boolean,
        notificationId: Int,
        nottitle: String?,
        notmessage: String?
    ) {

        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The saved ringtone string is parsed into a Uri. That Uri is used both as the channel
        // sound and as the per-notification sound for older versions.
        val ringtoneUri = prefs.savedRingtone
        val uri = Uri.parse(ringtoneUri)
        try {
            Log.e("Catnotes/", " Ringtone uri is $uri")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Notification channels (with the saved ringtone) exist only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // Android keeps the sound and importance of a channel that already exists, so these
            // settings only apply the first time this channelId is created on the device.
            val chan2 = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            chan2.setSound(uri, attributes)
            chan2.setShowBadge(true)
            // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
            chan2.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(chan2)
        }


        try {
            // true builds the success notification with the caller's title; false builds the
            // failure notification with the fixed error title.
            if (successNotification) {
                buildOnSuccessNotification(nottitle, notmessage, uri)

            } else {
                buildFailedNotification(nottitle, notmessage, uri)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs after either branch, and also after a caught exception, posting whatever n
            // currently holds. Posting again with an ID already on screen replaces that
            // notification.
            notificationManager.notify(notificationId, n)
            Log.e("Catnotes/", " buildfailednoti2 called ")
        }
    }

    companion object {
        /**
         * The single channel ID that both build methods pass to NotificationCompat.Builder.
         */
        const val ACTION_FINISHED_CHANNEL_ID = "notebookpushservice.ID"
        const val FINISHED_CHANNEL_NAME = "Foldernotes Infochannel"
        const val ONGOING_NOTIFICATION_ID = 2501
        const val FINISHED_NOTIFICATION_ID = 2502
        const val ACTION_ONGOING = "app.notepad.catnotes.ACTION_ONGOING"
        private const val FINISHED_CHANNEL_ID = "FinishedBackupForegroundServiceChannel"
        private const val ONGOING_CHANNEL_NAME = "Ongoing FoldernotesBackup"
        private const val ONGOING_CHANNEL_ID = "OngoingBackupForegroundServiceChannel"
    }
}
