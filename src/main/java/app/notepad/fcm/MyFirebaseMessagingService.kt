/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification
 * that opens either the apps screen or the news list. onMessageReceived reads title and message
 * from the data map and passes them to showNotification. On Android O and later, showNotification
 * first creates the high-importance channel, then builds the tap intent. It then either posts a
 * text notification at once or, when a bigpic key is present, hands title, message and picture URL
 * to the sendNotification task. That task downloads the image off the main thread and posts a
 * picture notification from onPostExecute. Both paths post with notification id 0, so a new
 * message replaces the one shown before.
 */
package app.notepad.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import app.notepad.catnotes.R
import app.notepad.catnotes.appinfo.AppsActivity
import app.notepad.catnotes.appnews.ActivityNewsListByCategory
import app.notepad.catnotes.utils.Tools

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    var remote_picture: Bitmap? = null
    /**
     * The refreshed token is only written to the log; nothing here stores it or sends it anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(ContentValues.TAG, "Refreshed token: $token")
    }

    /**
     * Map lookups give null for absent keys, so a message without title or message still reaches
     * showNotification, with nulls as its content.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("FCM", "From: " + remoteMessage.from)
        Log.e("FCM", "Message data payload: " + remoteMessage.data)
        showNotification(remoteMessage.data["title"], remoteMessage.data["message"], remoteMessage)
    }

    /**
     * Routes on two data keys. newapponline chooses the target screen, and bigpic chooses between
     * posting here synchronously and deferring to the download task.
     */
    private fun showNotification(title: String?, message: String?, remoteMessage: RemoteMessage) {

        // Create channel to show notifications.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, and there a notification posted to a channel id that
        // was never created is not shown, so this must run before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel = NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // This local shadows the outer notificationManager but gets the same system service.
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        var mIntent: Intent? = null
        // Only the presence of the key matters, not its value: even an empty value sends the tap
        // to AppsActivity.
        mIntent = if (remoteMessage.data.containsKey("newapponline")) {
            Intent(this, AppsActivity::class.java)
        } else {
            Intent(this, ActivityNewsListByCategory::class.java)
        }
        // The raw message goes into the extra, before Tools.stripHtml is applied for display.
        mIntent.putExtra("msg", message)
        // If the target activity is already in the task, the activities above it are finished, so
        // the tap does not stack a second copy.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With request code 0 and FLAG_UPDATE_CURRENT, every message reuses one PendingIntent per
        // target component and replaces its msg extra with the latest message. A mutability flag
        // such as FLAG_IMMUTABLE is required on Android 12 and later.
        val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
                this,
                0,
                mIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val defaultSoundURI: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On this branch nothing is posted now; the notification appears only after the task's
        // download finishes. The execute arguments become params[0], params[1] and params[2] in
        // doInBackground.
        if (remoteMessage.data.containsKey("bigpic")) {

            //Execute async task for handling a big picture
            sendNotification(this, remoteMessage).execute(remoteMessage.data["title"], remoteMessage.data["message"], remoteMessage.data["bigpic"])
        } else {
            // Where the chain sets the same field twice (style, content text), the last call's
            // value is used. Here the repeats pass identical values.
            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setSmallIcon(R.mipmap.notificationlarge)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(Tools.stripHtml(message))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                    .setLargeIcon(android.graphics.BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.notificationlarge))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                    .setContentText(Tools.stripHtml(message))
                    .setSound(defaultSoundURI)
                    .setContentIntent(resultPendingIntent)
            // Vibration and lights come from system defaults, while sound is set explicitly above.
            // On API 26 and later, the channel's settings take precedence over these.
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
            mBuilder.setContentText(Tools.stripHtml(message))
            mBuilder.setAutoCancel(true)
            // Fixed id 0: a later message from either path replaces this notification instead of
            // adding another.
            notificationManager.notify(0, mBuilder.build())
        }
    }

    /**
     * Opens an HTTP connection and decodes the response body. It returns null when an IOException
     * occurs, and decodeStream also returns null if the bytes are not a decodable image. Because
     * it does network I/O, it cannot run on the main thread.
     */
    fun getBitmapFromURL(strURL: String?): Bitmap? {
        try {
            val url = URL(strURL)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.setDoInput(true)
            connection.connect()
            val input: InputStream = connection.getInputStream()
            return BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * AsyncTask that takes title, message and picture URL as its three string params and yields
     * the downloaded Bitmap. ctx posts the notification, and remoteMessage is kept so
     * onPostExecute can pick the same target screen as showNotification.
     */
    class sendNotification(private val ctx: Context, var remoteMessage: RemoteMessage) : AsyncTask<String?, Void?, Bitmap?>() {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes values set in the
         * background step visible to the post-execute step on the main thread.
         */
        var message: String? = null
        var titlemessage: String? = null
        override fun onPreExecute() {}
        /**
         * Runs on a worker thread. For example, execute(t, m, u) gives titlemessage = t, message =
         * m and downloads from u.
         */
        override fun doInBackground(vararg params: String?): Bitmap? {
            titlemessage = params[0]
            message = params[1]
            try {
                val url: URL = URL(params[2])
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.getInputStream()
                return BitmapFactory.decodeStream(input)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // On any caught failure, null becomes the result, and onPostExecute still runs and
            // posts the notification.
            return null
        }

        /**
         * Runs on the main thread. It repeats the channel and intent setup from showNotification,
         * but its intent carries no msg extra.
         */
        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            try {
                var mIntent: Intent? = null
                mIntent = if (remoteMessage.data.containsKey("newapponline")) {
                    Intent(ctx, AppsActivity::class.java)
                } else {
                    Intent(ctx, ActivityNewsListByCategory::class.java)
                }
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val notificationManager: NotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel: NotificationChannel = NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.enableLights(true)
                    notificationChannel.lightColor = Color.RED
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                val resultPendingIntent: PendingIntent? = PendingIntent.getActivity(
                        ctx,
                        0,
                        mIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val defaultSoundURI: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, CHANNEL_ONE_ID)
                // Unlike the text path, this notification uses ic_launcher as its small icon.
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                mBuilder.setAutoCancel(true)
                mBuilder.setContentTitle(titlemessage)
                mBuilder.setContentText(Tools.stripHtml(message))
                mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
                        R.mipmap.notificationlarge))
                mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                mBuilder.setContentText(Tools.stripHtml(message))
                mBuilder.setSound(defaultSoundURI)
                // This is the last setStyle call, so the expanded view shows the downloaded
                // picture instead of the big text, while the collapsed view keeps the content
                // text.
                mBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(result))
                mBuilder.setContentIntent(resultPendingIntent)
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                mBuilder.setContentText(Tools.stripHtml(message))
                mBuilder.setAutoCancel(true)
                val note = mBuilder.build()
                val mNotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Same id 0 as the text path, so the two kinds of notification replace each other.
                mNotificationManager.notify(0, note)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * doInBackground returns the fixed string "tt", and onPostExecute passes that result to the
     * superclass and does nothing else with it.
     */
    class someTask : AsyncTask<Void?, Void?, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
        }

        override fun doInBackground(vararg params: Void?): String? {
            return "tt"
        }
    }

    /**
     * The channel id ties both builders to the channel created in showNotification and
     * onPostExecute. The nested task can use these constants directly.
     */
    companion object {
        const val CHANNEL_ONE_NAME: String = "Channel Notes"
        const val CHANNEL_ONE_ID: String = "app.notepad.catnotes"
    }
}
