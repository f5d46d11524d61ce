/*
 * Runs a started, unbound service that records microphone audio to shared storage and logs each
 * finished recording in the app database. onStartCommand first promotes the service to the
 * foreground on Android 8 and later, then calls startRecording. On Android 10 and later,
 * startRecording inserts a pending MediaStore audio row and writes through its file descriptor; on
 * older releases it writes to a plain file under the public Music folder. stopRecording runs when
 * the service is destroyed: it publishes or registers the MediaStore entry, stops the recorder,
 * and stores the name, URI and duration through DatabaseManager. The shared fields values,
 * resolver, item, pfd and file carry state from startRecording to stopRecording, so the two must
 * run in that order.
 */
package app.notepad.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.notepad.catnotes.R;
import app.notepad.catnotes.configs.Constant;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.record.activities.MainActivityRecords;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class RecordingService extends Service {

    /**
     * Channel id used by both createNotification and startMyNoti. Once a channel with this id
     * exists, creating it again does not change its importance, so whichever method runs first
     * fixes it.
     */
    public static final String CHANNEL_THREE_ID = "app.notepad.catnotes.THREE";
    public static final String CHANNEL_THREE_NAME = "Recording Channel";
    private static final String LOG_TAG = "RecordingService";
    /**
     * Formats elapsed milliseconds as minutes and seconds. For example, 75 seconds becomes 75000
     * ms and prints as 01:15 in time zones offset by whole hours.
     */
    private static final SimpleDateFormat mTimerFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    private static final String AUTHORITY = "app.notepad.catnotes.fileprovider";
    /**
     * Created once in onCreate and reused. startRecording fills it with the MediaStore columns. On
     * Android 10 and later, stopRecording clears it before publishing the row; on older releases,
     * stopRecording inserts it as it stands.
     */
    ContentValues values;
    ContentResolver resolver;
    /**
     * MediaStore URI of the current recording. Set in startRecording on Android 10 and later, or
     * in stopRecording on older releases, and saved to the database as a string.
     */
    Uri item;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private DatabaseManager mDatabase;
    /**
     * Wall-clock start time. stopRecording subtracts it from the current time to get
     * mElapsedMillis.
     */
    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;
    /**
     * Counter advanced once per second by the task from startTimer. createNotification also reads
     * it for its text.
     */
    private int mElapsedSeconds = 0;
    private OnTimerChangedListener onTimerChangedListener = null;
    private Timer mTimer = null;
    private TimerTask mIncrementTimerTask = null;
    private SimpleDateFormat mFileFormat;
    File file;
    /**
     * Writable descriptor for the pending MediaStore item. MediaRecorder writes into it on Android
     * 10 and later.
     */
    ParcelFileDescriptor pfd;

    @Override
    public void onCreate() {
        super.onCreate();
        mDatabase = new DatabaseManager(getApplicationContext());
        values = new ContentValues();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Foreground promotion happens before recording starts, so the microphone is opened only
        // while the service is in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyNoti();
        }
        startRecording();

        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // service goes through onStartCommand again and starts a new recording.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // A null recorder means nothing is recording, so stopRecording is skipped.
        if (mRecorder != null) {
            stopRecording();
        }

        super.onDestroy();
    }

    public void startRecording() {

        // Frees a recorder left over from a previous start before a new one is created.
        if (mRecorder != null) {
            mRecorder.release();
        }
        try {
            // On Android 10 and later, the file is created through MediaStore under a relative
            // path. IS_PENDING set to 1 keeps the entry hidden until stopRecording sets it back to
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/NotesappAudio/");
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, getfileName());
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000L);
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                values.put(MediaStore.Audio.Media.DATE_ADDED, 1);
                resolver = getApplicationContext().getContentResolver();
                Uri uri2 = MediaStore.Audio.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL_PRIMARY);
                // Creates the MediaStore row. The "w" descriptor opened from it becomes the
                // recorder's output below.
                item = resolver.insert(uri2, values);
                Log.e("Recording", " Uri is " + item.toString());
                pfd = resolver.openFileDescriptor(item, "w", null);


            } else {
                // On older releases, the file goes to a directory under external storage, created
                // with mkdirs when it is absent. The MediaStore row is only prepared here, with
                // DATA pointing at the absolute path, and is inserted in stopRecording.
                String path = Environment.getExternalStorageDirectory().toString() + File.separator + "Music/NotesappAudio/";
                File movedir = new File(path);
                if (!movedir.exists()) {
                    movedir.mkdirs();
                }
                file = new File(movedir, getfileName());
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());

            }

            // MediaRecorder needs this call order: source, output format and encoder first, then
            // the output and channels, then prepare, then start.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mRecorder.setOutputFile(pfd.getFileDescriptor());
            } else {
                mRecorder.setOutputFile(file.getAbsolutePath());
            }

            mRecorder.setAudioChannels(1);
            mRecorder.prepare();
            mRecorder.start();


            // Set only after start succeeds. If prepare throws an IOException, it is logged and
            // the previous start time is kept.
            mStartingTimeMillis = System.currentTimeMillis();

        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
    }

    public void setFileNameAndPath() {

        // Chooses a day-first pattern for the listed language codes and a year-first pattern for
        // all others. Both patterns use the full month name, an hour from 1 to 24, then minutes
        // and seconds.
        if (Locale.getDefault().toString().substring(0, 2).equals("de")
                || Locale.getDefault().toString().substring(0, 2).equals("fr")
                || Locale.getDefault().toString().substring(0, 2).equals("nl")
                || Locale.getDefault().toString().substring(0, 2).equals("es")
                || Locale.getDefault().toString().substring(0, 2).equals("pt")
                || Locale.getDefault().toString().substring(0, 2).equals("pl")
                || Locale.getDefault().toString().substring(0, 2).equals("it")
                || Locale.getDefault().toString().substring(0, 2).equals("ru")
                || Locale.getDefault().toString().substring(0, 2).equals("fi")
                || Locale.getDefault().toString().substring(0, 2).equals("cs")
                || Locale.getDefault().toString().substring(0, 2).equals("hu")
                || Locale.getDefault().toString().substring(0, 2).equals("da")
                || Locale.getDefault().toString().substring(0, 2).equals("el")
                || Locale.getDefault().toString().substring(0, 2).equals("no")
                || Locale.getDefault().toString().substring(0, 2).equals("sv")
                || Locale.getDefault().toString().substring(0, 2).equals("ro")
                || Locale.getDefault().toString().substring(0, 2).equals("dk")
                || Locale.getDefault().toString().toString().substring(0, 2).equals("sk")
                || Locale.getDefault().toString().substring(0, 2).equals("bg")
                || Locale.getDefault().toString().substring(0, 2).equals("sl")
                || Locale.getDefault().toString().substring(0, 2).equals("mt")
                || Locale.getDefault().toString().substring(0, 2).equals("lv")
                || Locale.getDefault().toString().substring(0, 2).equals("hr")
                || Locale.getDefault().toString().substring(0, 2).equals("et")
                ) {

            mFileFormat = new SimpleDateFormat("dd-MMMM-yyyy-kk.mm.ss");
        } else {
            mFileFormat = new SimpleDateFormat("yyyy-MMMM-dd-kk.mm.ss");
        }

        File f;
        // Regenerates the name from the current time until no regular file at Constant.AUDIO_PATH
        // plus the name exists. Names have one-second resolution, so a collision clears only when
        // the clock moves to the next second.
        do {
            mFileName = mFileFormat.format(new Date()) + ".mp3";
            mFilePath = Constant.AUDIO_PATH;
            mFilePath += mFileName;
            f = new File(mFilePath);
        } while (f.exists() && !f.isDirectory());
    }

    public void stopRecording() {
        try {
            if (mRecorder != null) {
                // On Android 10 and later, the pending row is published by setting IS_PENDING to
                // 0. On older releases, the prepared values are inserted now as a new audio row
                // for the finished file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(item, values, null, null);

                } else {
                    item = getApplicationContext().getContentResolver().insert(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    Log.e("Filerename", " Recording Uri is " + item.toString());

                    try {
                        // Tries to grant and persist read and write access to the new URI. Any
                        // failure here is only logged and does not stop the recording from being
                        // finalized.
                        this.grantUriPermission(getPackageName(), item, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getContentResolver().takePersistableUriPermission(item, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e) {
                        Log.e("Savefile", " error persistance " + e.toString());

                    }
                }

                mRecorder.stop();
                // Duration is measured from mStartingTimeMillis to the moment stop returns.
                mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);

                mRecorder.release();
                mRecorder = null;
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "exception", e);
            if (mRecorder != null) {
                mRecorder.release();
            }
        }

        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }

        mRecorder = null;
        try {
            // Saves the file name, the URI string and the duration. If item is null, the resulting
            // exception is logged and no row is added.
            mDatabase.addRecording(mFileName, item.toString(), mElapsedMillis);
        } catch (Exception e) {
            Log.e(LOG_TAG, "exception", e);
        }
    }

    /**
     * Starts counting whole seconds on a background Timer thread. The first tick comes after 1000
     * ms and then one every 1000 ms, each raising mElapsedSeconds and informing the listener on
     * that thread.
     */
    private void startTimer() {
        mTimer = new Timer();
        mIncrementTimerTask = new TimerTask() {
            @Override
            public void run() {
                mElapsedSeconds++;
                if (onTimerChangedListener != null)
                    onTimerChangedListener.onTimerChanged(mElapsedSeconds);
            }
        };
        mTimer.scheduleAtFixedRate(mIncrementTimerTask, 1000, 1000);
    }

    /**
     * Builds an ongoing notification whose text is mElapsedSeconds formatted by mTimerFormat.
     * Tapping it opens MainActivityRecords.
     */
    private Notification createNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_THREE_ID, CHANNEL_THREE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mNotificationManager.createNotificationChannel(mChannel);
        }


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), CHANNEL_THREE_ID)
                        .setSmallIcon(R.drawable.ic_mic_white_36dp)
                        .setContentTitle(getString(R.string.notification_recording))
                        .setContentText(mTimerFormat.format(mElapsedSeconds * 1000))
                        .setOngoing(true);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        mBuilder.setContentIntent(PendingIntent.getActivities(getApplicationContext(), 0, new Intent[]{new Intent(getApplicationContext(), MainActivityRecords.class)}, PendingIntent.FLAG_IMMUTABLE));

        return (mBuilder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyNoti() {

        Intent notificationIntent = new Intent(RecordingService.this, MainActivityRecords.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(RecordingService.this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc;
            nc = new NotificationChannel(
                    CHANNEL_THREE_ID, CHANNEL_THREE_NAME, NotificationManager.IMPORTANCE_LOW);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(nc);
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_THREE_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logosmall)
                .setContentTitle(getString(R.string.app_name))
                .setTicker(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setContentText(getApplicationContext().getString(R.string.recording_service_running))
                .setAutoCancel(false)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOnlyAlertOnce(true)
                .build();


        // On Android 14 and later, a foreground service that uses the microphone must declare the
        // microphone type when it starts in the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1571, notification);
        } else {
            startForeground(1571, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        }
    }

    /**
     * Builds the display name from the current time with the same locale rule as
     * setFileNameAndPath. The result is also stored in mFileName, which stopRecording later saves
     * to the database.
     */
    public String getfileName() {
        if (Locale.getDefault().toString().substring(0, 2).equals("de")
                || Locale.getDefault().toString().substring(0, 2).equals("fr")
                || Locale.getDefault().toString().substring(0, 2).equals("nl")
                || Locale.getDefault().toString().substring(0, 2).equals("es")
                || Locale.getDefault().toString().substring(0, 2).equals("pt")
                || Locale.getDefault().toString().substring(0, 2).equals("pl")
                || Locale.getDefault().toString().substring(0, 2).equals("it")
                || Locale.getDefault().toString().substring(0, 2).equals("ru")
                || Locale.getDefault().toString().substring(0, 2).equals("fi")
                || Locale.getDefault().toString().substring(0, 2).equals("cs")
                || Locale.getDefault().toString().substring(0, 2).equals("hu")
                || Locale.getDefault().toString().substring(0, 2).equals("da")
                || Locale.getDefault().toString().substring(0, 2).equals("el")
                || Locale.getDefault().toString().substring(0, 2).equals("no")
                || Locale.getDefault().toString().substring(0, 2).equals("sv")
                || Locale.getDefault().toString().substring(0, 2).equals("ro")
                || Locale.getDefault().toString().substring(0, 2).equals("dk")
                || Locale.getDefault().toString().toString().substring(0, 2).equals("sk")
                || Locale.getDefault().toString().substring(0, 2).equals("bg")
                || Locale.getDefault().toString().substring(0, 2).equals("pl")
                || Locale.getDefault().toString().substring(0, 2).equals("sl")
                || Locale.getDefault().toString().substring(0, 2).equals("mt")
                || Locale.getDefault().toString().substring(0, 2).equals("lv")
                || Locale.getDefault().toString().substring(0, 2).equals("hr")
                || Locale.getDefault().toString().substring(0, 2).equals("et")
        ) {
            mFileFormat = new SimpleDateFormat("dd-MMMM-yyyy-kk.mm.ss");
        } else {mFileFormat = new SimpleDateFormat("yyyy-MMMM-dd-kk.mm.ss");
        }
        mFileName = mFileFormat.format(new Date()) + ".mp3";
        return mFileName;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * Callback for the seconds count produced by startTimer. It is invoked on the Timer thread,
     * not the main thread.
     */
    public interface OnTimerChangedListener {
        void onTimerChanged(int seconds);
    }

}
