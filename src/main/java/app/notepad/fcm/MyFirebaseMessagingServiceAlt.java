/*
 * Turns incoming Firebase Cloud Messaging data payloads into a system notification that opens
 * either the apps screen or the news list. onMessageReceived passes the payload's title and
 * message to showNotification. That method registers the high-importance channel on Android 8+ and
 * picks the target activity by whether the data has a newapponline key. Without a bigpic key the
 * text notification is built and posted at once. With one, the sendNotification task downloads the
 * picture on a background thread and posts a picture-style notification from onPostExecute. Both
 * paths post under id 0, so each message replaces the previous notification.
 */
package app.notepad.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.notepad.catnotes.R;
import app.notepad.catnotes.appinfo.AppsActivity;
import app.notepad.catnotes.appnews.ActivityNewsListByCategory;
import app.notepad.catnotes.utils.Tools;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFirebaseMessagingServiceAlt extends FirebaseMessagingService {
    /**
     * Channel id is passed both to createNotificationChannel and to each
     * NotificationCompat.Builder. On Android 8+ a notification is shown only if its channel
     * exists, so these must match.
     */
    public static final String CHANNEL_ONE_ID = "app.notepad.catnotes";
    public static final String CHANNEL_ONE_NAME = "Channel Notes";
    Bitmap remote_picture = null;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("ContentValues", "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("FCM", "From: " + remoteMessage.getFrom());
        Log.e("FCM", "Message data payload: " + remoteMessage.getData());
        showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage);

    }

    /**
     * title and message are the data values, while remoteMessage is kept for the routing and
     * picture keys. The channel is registered on every call; on Android 8+ registering an existing
     * id does not reset its importance or lights.
     */
    private void showNotification(String title, String message, RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent intent = null;
        // The presence of newapponline alone, whatever its value, routes the tap to AppsActivity.
        // Every other message opens the news list.
        if (remoteMessage.getData().containsKey("newapponline")) {
            intent = new Intent(this, AppsActivity.class);
        } else {
            intent = new Intent(this, ActivityNewsListByCategory.class);
        }
        // The raw message travels to the opened activity as the msg extra. CLEAR_TOP reuses an
        // instance already in the task and finishes the activities above it.
        intent.putExtra("msg", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later message for the same activity
        // rewrite the extras of the existing PendingIntent instead of adding a second one.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A bigpic value is taken as an image URL and handed to the AsyncTask, which fetches it
        // off the main thread. The three params must stay in title, message, URL order, because
        // doInBackground reads them by index.
        if (remoteMessage.getData().containsKey("bigpic")) {
            new sendNotification(MyFirebaseMessagingServiceAlt.this, remoteMessage).execute(
                    remoteMessage.getData().get("title"),
                    remoteMessage.getData().get("message"),
                    remoteMessage.getData().get("bigpic"));

        } else {

            // HTML is stripped from the message before it becomes the collapsed text and the
            // expanded BigTextStyle body. When a setter is repeated, its last call is the one that
            // takes effect.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setSmallIcon(R.mipmap.notificationlarge)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(Tools.stripHtml(message))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.notificationlarge))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)))
                    .setContentText(Tools.stripHtml(message))

                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
            // Vibration and lights follow the device defaults, while the explicit sound set above
            // stays in use. On Android 8+ the channel's settings govern these instead.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
            notificationBuilder.setContentText(Tools.stripHtml(message));
            notificationBuilder.setAutoCancel(true);

            // Id 0 is shared with the picture path, so each posted message replaces whatever
            // notification this service showed before.
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread. An IO failure is printed and
     * yields null, and decodeStream also returns null for data that is not an image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads the bigpic image in doInBackground and builds the notification in onPostExecute.
     * Title and message arrive as execute parameters and are kept in fields between the two
     * phases.
     */
    private class sendNotification extends AsyncTask<String, Void, Bitmap> {

        /**
         * The service itself, used as the context for the Intent and the PendingIntent.
         */
        Context ctx;
        RemoteMessage remoteMessage;
        String message, titlemessage;

        public sendNotification(Context context, RemoteMessage remoteMessage) {
            super();
            this.ctx = context;
            this.remoteMessage = remoteMessage;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            titlemessage = params[0];
            message = params[1];
            try {
                URL url = new URL(params[2]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                return BitmapFactory.decodeStream(connection.getInputStream());

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);
            try {
                Intent intent = null;
                // Same routing rule as showNotification: the presence of newapponline selects
                // AppsActivity.
                if (remoteMessage.getData().containsKey("newapponline")) {
                    intent = new Intent(ctx, AppsActivity.class);
                } else {
                    intent = new Intent(ctx, ActivityNewsListByCategory.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    NotificationManager notificationManager2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(mChannel);
                }

                // Same request code 0 and flags as the text path, so both paths share one
                // PendingIntent per target activity.
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, CHANNEL_ONE_ID);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentTitle(titlemessage);
                notificationBuilder.setContentText(Tools.stripHtml(message));
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)));
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.notificationlarge));
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(message)));
                notificationBuilder.setContentText(Tools.stripHtml(message));
                notificationBuilder.setSound(defaultSoundUri);
                //to set big image
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(result));
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                notificationBuilder.setContentText(Tools.stripHtml(message));
                notificationBuilder.setAutoCancel(true);
                Notification notify = notificationBuilder.build();
                NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Posted under id 0 like the text path. Any exception while building or posting
                // lands in the catch below, and then nothing is shown for this message.
                notifyManager.notify(0, notify);
            } catch (Exception error) {
                error.printStackTrace();

            }
        }

    }
}
