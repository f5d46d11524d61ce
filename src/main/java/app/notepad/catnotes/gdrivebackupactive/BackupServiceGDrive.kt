/*
 * Backs up the notes database and related files to Google Drive from a foreground service: it
 * copies the database into an app folder, zips that folder's files, and uploads the zip as a new
 * Drive file or updates the one uploaded before. onStartCommand builds its helpers, uses a stored
 * "active" flag to refuse overlapping runs, then does the file and network work on a separate
 * thread. The Drive client comes from getGoogleDriveService, which is wrapped in
 * DriveServiceHelperGdrive. Each way out of the backup thread resets the active flag, posts a
 * success or error notification, and stops the service.
 */
package app.notepad.catnotes.gdrivebackupactive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager

import app.notepad.catnotes.R
import app.notepad.catnotes.backuprestoreprefs.PrefsBackup
import app.notepad.catnotes.backupszip.ZipOutputStreamActivKotlin
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.ConnectionDetector

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.gson.Gson

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class BackupServiceGDrive : Service() {
    internal var sendPush: SendPush? = null
    internal var prefs: Prefs? = null
    internal var result: Boolean? = false
    var account: GoogleSignInAccount? = null
    var client: GoogleSignInClient? = null
    private lateinit var prefsBackup: PrefsBackup
    /**
     * Only set when a signed-in account exists; the upload steps dereference it with !!.
     */
    private var mDriveServiceHelper: DriveServiceHelperGdrive? = null
    /**
     * Passed to the zip generator as its encryption switch; onStartCommand always sets it to false
     * before a run.
     */
    private var encrypting = false
    /**
     * Declared lateinit and assigned in onStartCommand before the backup thread starts, so the
     * thread can read it.
     */
    private lateinit var thepassword: String
    private var cd: ConnectionDetector? = null

    /**
     * Builds the low-priority, ongoing notification that startForeground needs. The progress
     * argument does not affect what is built.
     */
    protected fun buildOngoingNotification(progress: Int): Notification {

        // make a channel if necessary
        val pendingIntent = PendingIntent.getActivity(this, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // Channels exist only from API 26 on. Creating a channel whose id already exists does not
        // duplicate it, so calling this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val mChannel = NotificationChannel(ONGOING_GDRIVE_CHANNEL_ID, ONGOING_GDRIVE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            mNotificationManager.createNotificationChannel(mChannel)
        }

        val builder = NotificationCompat.Builder(this, ONGOING_GDRIVE_CHANNEL_ID)
            .setSmallIcon(R.drawable.uploading)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(this.resources.getString(R.string.uploading_database))
            .setAutoCancel(false)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true)

        return builder.build()


    }

    /**
     * Started service only: returning null means clients cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        prefs = Prefs(this)
        sendPush = SendPush(this)
        cd = ConnectionDetector(this)
        account = GoogleSignIn.getLastSignedInAccount(this)
        prefs = Prefs(this)
        sendPush = SendPush(this)
        cd = ConnectionDetector(this)
        account = GoogleSignIn.getLastSignedInAccount(this)

        prefsBackup = PrefsBackup(this)

        encrypting = false
        thepassword = "password"

        // Guard against overlapping runs. If a backup is already marked active, this start does no
        // work. Every exit of the backup thread sets the flag back to false.
        if (prefs!!.gdriveBackupActive) {
            return START_NOT_STICKY
        } else {
            prefs!!.gdriveBackupActive = true

            // From API 34 on, startForeground must be given a foreground service type. This one
            // uses the data-sync type, which must match what the manifest declares.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                    buildOngoingNotification(0)
                )
            } else {

                startForeground(
                    ONGOING_GDRIVEBACKUP_NOTIFICATION_ID, buildOngoingNotification(0),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )

            }

            // The Drive helper is built only for a signed-in account; otherwise the user is told
            // to sign in first and the service stops.
            if (account != null) {
                Log.e(TAG, " account is not null")
                val googleDriveService =
                    getGoogleDriveService(this, account!!, getResources().getString(R.string.app_name))
                mDriveServiceHelper = DriveServiceHelperGdrive(googleDriveService)
            } else {
                // When offline as well, an upload-error notification is posted and the active flag
                // is reset before the sign-in message below.
                if (!cd!!.isConnectingToInternet) {
                    sendPush!!.sendPushmessage(
                        "notebookpushservice.ID",
                        "Foldernotes Infochannel",
                        false,
                        SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                            R.string.backuperror
                        ), resources.getString(R.string.gdrive_upload_database_error)
                    )
                    prefs!!.gdriveBackupActive = false
                    stopForeground(true)
                    stopSelf()
                }
                Log.e(TAG, " account is null")
                sendPush!!.sendPushmessage(
                    "notebookpushservice.ID",
                    "Foldernotes Infochannel",
                    false,
                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                        R.string.backuperror
                    ), resources.getString(R.string.gdrive_sign_in_first)
                )
                prefs!!.gdriveBackupActive = false
                stopForeground(true)
                stopSelf()
            }

            // The backup body runs off the main thread, because Android forbids network calls
            // there. It checks the account again and stops early, with the sign-in notification,
            // when there is none.
            val runnable = Runnable {

                if (account == null) {

                    if (sendPush != null)
                        sendPush!!.sendPushmessage(
                            "notebookpushservice.ID",
                            "Foldernotes Infochannel",
                            false,
                            SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                R.string.backuperror
                            ), resources.getString(R.string.gdrive_sign_in_first)
                        )
                    prefs!!.gdriveBackupActive = false
                    stopForeground(true)
                    stopSelf()
                    return@Runnable
                }

                // Target zip inside the app's external "CatnotesZipDir" folder. Any old copy is
                // deleted and recreated so the stream below starts from an empty file. This stream
                // is the one the zip is written to later.
                var file = File(
                    this.getExternalFilesDir("CatnotesZipDir/"),
                    resources.getString(R.string.databasezipfile)
                )
                if (file.exists()) {
                    file.delete()
                    file.createNewFile()
                }
                var fos = FileOutputStream(file)
                val databasefile = this.getDatabasePath("notes.db")
                // Source folder whose top-level files go into the zip; getExternalFilesDir can
                // return null, which the listing step checks for.
                var folder = this.getExternalFilesDir("Catnotes/")
                try {
                    // A failure to back up preferences is only logged; the database backup still
                    // goes ahead.
                    prefsBackup.backupUserPrefs()
                }catch (e: Exception){
                    e.printStackTrace()
                }

                try {
                    // Copies the live notes.db into the external "Catnotes" folder so that it is
                    // among the files zipped below. Copy errors are logged and the run continues
                    // with whatever the folder holds.
                    var newfile = File(this.getExternalFilesDir("Catnotes/"), "notes.db")

                    if (newfile.exists()) {
                        Log.e("Notesappsmily", " old database file is deleted in app folder")
                        newfile.delete()
                        newfile.createNewFile()
                    }
                    var fos = FileOutputStream(newfile)
                    val databasefile = this.getDatabasePath("notes.db")
                    var `is` = FileInputStream(databasefile)

                    // read returns -1 at the end of the stream, which ends the loop. For example,
                    // a 20,000-byte database is copied in chunks of 8192, 8192 and 3616 bytes.
                    val buffer = ByteArray(8192)
                    var length = `is`.read(buffer)
                    while (length > 0) {
                        fos.write(buffer, 0, length)
                        length = `is`.read(buffer)
                    }
                    fos.flush()
                    fos.close()
                    `is`.close()
                } catch (e: IOException) {

                    e.printStackTrace()

                } catch (e2: NullPointerException) {
                    e2.printStackTrace()
                }

                try {

                    var folderlist: ArrayList<File> = ArrayList()
                    // listFiles returns null when the folder is missing or cannot be read; then
                    // the list stays empty and the database path is not added either.
                    if (folder?.listFiles() != null) {
                        var filelist = folder.listFiles()
                        for (ele in filelist) {
                            // Subdirectories are skipped, so only top-level files of the folder
                            // are archived.
                            if (!ele.isDirectory) {
                                folderlist.add(ele)
                                Log.e("Recipes", " file added is" + ele)
                            }
                        }
                        // Also adds the database straight from its internal path, alongside the
                        // copy taken from the folder.
                        folderlist.add(databasefile)
                    }

                    // Writes the listed files into the zip stream opened above, using STORE (no
                    // compression). The encrypting flag decides whether the AES-256 settings and
                    // password are used.
                    val generator = ZipOutputStreamActivKotlin()
                    generator.zipOutputStreamExample(
                        fos,
                        folderlist,
                        thepassword.toCharArray(),
                        CompressionMethod.STORE,
                        encrypting,
                        EncryptionMethod.AES,
                        AesKeyStrength.KEY_STRENGTH_256
                    )

                    // The zip must be fully flushed and closed before upload, since the upload
                    // reads the same path from disk.
                    fos.flush()
                    fos.close()


                } catch (localIOException: Exception) {
                    localIOException.printStackTrace()
                    if (sendPush != null)
                        sendPush!!.sendPushmessage(
                            "notebookpushservice.ID",
                            "Foldernotes Infochannel",
                            false,
                            SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                R.string.backuperror
                            ), resources.getString(R.string.gdrive_upload_database_error)
                        )
                    prefs!!.gdriveBackupActive = false
                    stopForeground(true)
                    stopSelf()
                    return@Runnable
                }
                val date = Date(System.currentTimeMillis())
                val sdf = SimpleDateFormat("dd. MMM yyyy - HH:mm")
                sdf.format(date)
                Log.e("Notesappsmilie", " updating backup on drive now")
                // Same path as the zip written above, handed to the Drive helper for upload.
                var temporaryfile = File(
                    this.getExternalFilesDir("CatnotesZipDir/"),
                    this.getResources().getString(R.string.databasezipfile)
                )
                // Id of the Drive file from an earlier successful upload. It is the only record of
                // which remote file to overwrite.
                val fileId = prefs!!.gdriveFileID
                val title = this.getResources().getString(R.string.databasezipfile)

                // No stored id means no earlier upload, so a new file is created; otherwise the
                // existing remote file is updated in place.
                if (fileId!!.isEmpty()) {
                    // The upload runs as a task. Its listeners run after the thread has finished,
                    // so the service stays in the foreground until one of them stops it.
                    mDriveServiceHelper!!
                        .uploadFile(temporaryfile, "application/zip", null, title)
                        .addOnSuccessListener { googleDriveFileHolder ->
                            prefs!!.gdriveFileID = googleDriveFileHolder.id

                            Log.e(TAG, "Gdrive Fileid is " + googleDriveFileHolder.id)
                            Log.d(TAG, "onSuccess: " + Gson().toJson(googleDriveFileHolder))
                            if (sendPush != null)
                                sendPush!!.sendPushmessage(
                                    "notebookpushservice.ID",
                                    "Foldernotes Infochannel",
                                    true,
                                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                        R.string.backup_succeeded_message
                                    ), resources.getString(R.string.gdrive_database_updated)

                                )
                            // Reset only after the id has been saved, so a new run started after
                            // this point will update that same file.
                            prefs!!.gdriveBackupActive = false
                            stopForeground(true)
                            stopSelf()
                        }
                        .addOnFailureListener { exception ->
                            Log.d(TAG, "onFailure: " + exception.message)
                            if (sendPush != null)
                                sendPush!!.sendPushmessage(
                                    "notebookpushservice.ID",
                                    "Foldernotes Infochannel",
                                    false,
                                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                        R.string.backuperror
                                    ), resources.getString(R.string.gdrive_upload_database_error)
                                )
                            prefs!!.gdriveBackupActive = false
                            stopForeground(true)
                            stopSelf()
                        }

                } else {
                    // Overwrites the Drive file with the stored id with the new zip. On success
                    // the id returned is stored again.
                    mDriveServiceHelper!!
                        .updateFile(
                            temporaryfile,
                            "application/zip",
                            null,
                            fileId,
                            title
                        )
                        .addOnSuccessListener { googleDriveFileHolder ->
                            prefs!!.gdriveFileID = googleDriveFileHolder.id

                            Log.e(TAG, "Gdrive Fileid is " + googleDriveFileHolder.id)
                            Log.e(TAG, "File successfully updated ")
                            if (sendPush != null)
                                sendPush!!.sendPushmessage(
                                    "notebookpushservice.ID",
                                    "Foldernotes Infochannel",
                                    true,
                                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                        R.string.backup_succeeded_message
                                    ), resources.getString(R.string.gdrive_database_updated)

                                )
                            Log.d(TAG, "onSuccess: " + Gson().toJson(googleDriveFileHolder))
                            prefs!!.gdriveBackupActive = false
                            stopForeground(true)
                            stopSelf()
                        }
                        .addOnFailureListener { exception ->
                            Log.d(TAG, "onFailure: " + exception.message)
                            if (sendPush != null)
                                sendPush!!.sendPushmessage(
                                    "notebookpushservice.ID",
                                    "Foldernotes Infochannel",
                                    false,
                                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(
                                        R.string.backuperror
                                    ), resources.getString(R.string.gdrive_upload_database_error)
                                )
                            // On failure the stored id is kept, so the next run tries to update
                            // the same file again.
                            prefs!!.gdriveBackupActive = false
                            stopForeground(true)
                            stopSelf()
                        }

                }

            }
            val thread = Thread(runnable)
            // A non-daemon thread keeps the process from treating the work as finished while the
            // upload is in progress.
            thread.isDaemon = false
            thread.start()
            // NOT_STICKY: if the system kills the service, it is not restarted with a null intent.
            return START_NOT_STICKY
        }
    }





    /**
     * Notification id and channel values shared by buildOngoingNotification and the
     * startForeground calls.
     */
    companion object {
        const val TAG = "Notesappsmilies"
        private const val REQUEST_CODE_SIGN_IN = 92
        private const val ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091
        private const val ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup"
        private const val ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel"
        private const val PERMISSIONS_REQUEST_LOCATION = 709
        private const val PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710

        /**
         * Builds a Drive v3 client for the given signed-in account, sending requests to a server
         * read from settings.
         */
        fun getGoogleDriveService(
            context: Context,
            account: GoogleSignInAccount,
            appName: String
        ): Drive {
            // The DRIVE_FILE scope limits access to files this app created or opened, which is
            // enough to create and update its own backup zip.
            val credential = GoogleAccountCredential.usingOAuth2(
                context, setOf(DriveScopes.DRIVE_FILE)
            )
            credential.selectedAccount = account.account
            // the Drive server the setting names (on this machine, the local stand-in, which takes no token)
            val rootUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("drive_server", context.getString(R.string.drive_server))!!
            // OAuth credentials are attached only when the server is Drive's default root URL. For
            // any other root URL the request initializer is null, so requests go out with no
            // token.
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential.takeIf { rootUrl == Drive.DEFAULT_ROOT_URL }
            )
                .setApplicationName(appName)
                .setRootUrl(rootUrl)
                .build()
        }


    }


}
