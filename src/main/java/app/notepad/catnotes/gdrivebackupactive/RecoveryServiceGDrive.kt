/*
 * Restores the app's notes from a Google Drive backup inside a foreground service. onStartCommand
 * marks a restore as active in Prefs, builds a Drive client from the last signed-in Google account
 * and starts a worker thread. That thread downloads the zip by the file id kept in Prefs, or first
 * runs SearchFile to find it by name and store the id it finds. getdata fills a local zip file,
 * and on success unzipfilenow extracts it, restores preferences and copies notes.db into the app's
 * database path. The failure and success paths shown send a finished notification through
 * SendPush, clear gdriveRestoreActive and gdriveBackupActive and stop the service.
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

import app.notepad.catnotes.backuprestoreprefs.PrefsBackup
import app.notepad.catnotes.backupszip.ZipInputStreamActiv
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
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

class RecoveryServiceGDrive : Service() {
    private var sendPush: SendPush? = null
    private var prefs: Prefs? = null
    private var cd: ConnectionDetector? = null
    var account: GoogleSignInAccount? = null
    private var mDriveServiceHelper: DriveServiceHelperGdrive? = null
    /**
     * Written by SearchFile and its listeners; it is reset to empty before each search and on
     * search failure, and holds the id of the first match once the search succeeds.
     */
    private var searchfileid = ""
    private var searchactive = false
    var client: GoogleSignInClient? = null
    /**
     * Assigned in onStartCommand and read later by unzipfilenow, so the download chain must not
     * start before onStartCommand has run.
     */
    private lateinit var mContext: Context
    private lateinit var prefsBackup: PrefsBackup

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        prefs = Prefs(this@RecoveryServiceGDrive)
        sendPush = SendPush(this@RecoveryServiceGDrive)
        cd = app.notepad.catnotes.utils.ConnectionDetector(this@RecoveryServiceGDrive)
        account = GoogleSignIn.getLastSignedInAccount(this)
        prefs = Prefs(this@RecoveryServiceGDrive)
        sendPush = SendPush(this@RecoveryServiceGDrive)
        cd = ConnectionDetector(this@RecoveryServiceGDrive)
        account = GoogleSignIn.getLastSignedInAccount(this)
        prefsBackup = PrefsBackup(this)
        mContext = this
        // gdriveRestoreActive works as a guard against repeated starts: while it is true, a new
        // start command skips all work and only returns START_NOT_STICKY. The exit paths set it
        // back to false, which allows the next restore.
        if (!prefs?.gdriveRestoreActive!!) {
            prefs?.gdriveRestoreActive = true
            // Below Android 14 the two-argument form is used; from Android 14 on, the
            // three-argument form declares the service as a data-sync foreground service.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                    buildOngoingNotification(0)
                )
            } else {
                startForeground(
                    ONGOING_GDRIVEBACKUP_NOTIFICATION_ID,
                    buildOngoingNotification(0),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            }


            // A Drive helper is only built when a signed-in account exists; otherwise
            // mDriveServiceHelper stays null, and the worker thread below returns at its null
            // check.
            if (account != null) {
                Log.e(TAG, " account is not null")
                mDriveServiceHelper = DriveServiceHelperGdrive(
                    getGoogleDriveService(
                        this@RecoveryServiceGDrive,
                        account!!,
                        resources.getString(app.notepad.catnotes.R.string.app_name)
                    )
                )
            } else {
                // When there is no account and no connection, the database error notice is sent
                // first, and the sign-in notice below follows it anyway.
                if (!cd?.isConnectingToInternet()!!) {
                    sendPush?.sendPushmessage(
                        "notebookpushservice.ID", "Foldernotes Infochannel", false,
                        SendPush.FINISHED_NOTIFICATION_ID, resources.getString(app.notepad.catnotes.R.string.backuperror),
                        resources.getString(app.notepad.catnotes.R.string.gdrive_upload_database_error)
                    )
                    prefs?.gdriveRestoreActive = false
                    prefs?.gdriveBackupActive = false
                    stopForeground(true)
                    stopSelf()
                }
                Log.e(TAG, " account is null")
                sendPush?.sendPushmessage(
                    "notebookpushservice.ID", "Foldernotes Infochannel", false,
                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(app.notepad.catnotes.R.string.backuperror),
                    resources.getString(app.notepad.catnotes.R.string.gdrive_sign_in_first)
                )
                prefs?.gdriveRestoreActive = false
                prefs?.gdriveBackupActive = false
                stopForeground(true)
                stopSelf()

            }
            // download the stored backup, or look it up on Drive first when no file id is known
            val thread = Thread {
                val currentTime = Date(System.currentTimeMillis())
                val timeStamp: String = SimpleDateFormat("dd. MMM yyyy - HH:mm").format(currentTime)
                // Guards the no-account case, where the branch above has already reported the
                // error and stopped the service, so the thread ends without touching Drive.
                if (mDriveServiceHelper == null) {
                    Log.e(TAG, "mdriveservicehelper is null ")
                    return@Thread
                }
                if (account == null) {
                    if (sendPush != null) {
                        sendPush?.sendPushmessage(
                            "notebookpushservice.ID", "Foldernotes Infochannel", false,
                            SendPush.FINISHED_NOTIFICATION_ID, resources.getString(app.notepad.catnotes.R.string.backuperror),
                            resources.getString(app.notepad.catnotes.R.string.gdrive_sign_in_first)
                        )
                    }
                    prefs?.gdriveRestoreActive = false
                    prefs?.gdriveBackupActive = false
                    stopForeground(true)
                    stopSelf()
                }
                // A stored id skips the search; an empty id starts SearchFile, which saves the id
                // it finds so later restores go straight to getdata.
                if (prefs?.gdriveFileID.isNullOrEmpty()) {
                    Log.e(TAG, " gdrive fileid is empty starting search ")
                    SearchFile(
                        resources.getString(app.notepad.catnotes.R.string.databasezipfile),
                        "application/zip"
                    )
                } else {
                    Log.e(TAG, " gdrive fileid is not empty ")
                    getdata(prefs?.gdriveFileID!!)
                }
            }
            // The work runs on this separate non-daemon thread, so onStartCommand returns at once
            // without waiting for the Drive calls to start.
            thread.isDaemon = false
            thread.start()
        }
        // START_NOT_STICKY means the system does not recreate the service if it is killed, so an
        // interrupted restore is not resumed on its own.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The progress argument is not used when building the notification; each call gives the same
     * ongoing, low-priority notification.
     */
    protected fun buildOngoingNotification(progress: Int): Notification {
        val notificationIntent = Intent()
        // An empty Intent is wrapped, so tapping the notification opens no particular screen;
        // FLAG_IMMUTABLE is needed on Android 12 and later.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        val NOTIFICATION_CHANNEL_NAME = ONGOING_GDRIVE_CHANNEL_NAME
        val NOTIFICATION_CHANNEL_ID = ONGOING_GDRIVE_CHANNEL_ID
        // Channels exist only from Android 8; creating a channel whose id already exists does not
        // add a second channel, so calling this for every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val manager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)
        }
        val notificationBuilder = NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID
        )
        return notificationBuilder.setOngoing(true)
            .setContentTitle(resources.getString(app.notepad.catnotes.R.string.uploading_database))
            .setSmallIcon(app.notepad.catnotes.R.drawable.downloading)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    /**
     * Deletes any earlier zip, creates an empty file in its place and lets the Drive helper
     * download the backup into it; success hands over to unzipfilenow, and failure reports the
     * import error and stops the service.
     */
    fun getdata(fileid: String) {
        // create empty local zip file to be filled from google drive
        val file = File(
            getExternalFilesDir("CatnotesZipDir/"),
            resources.getString(app.notepad.catnotes.R.string.databasezipfile)
        )
        if (file.exists()) {
            val deleted = file.delete()
            if (deleted) {
                Log.e(TAG, " Database import deleted")
            }
        }
        try {
            val newfile = file.createNewFile()
            if (newfile) {
                Log.e(TAG, " Database new file created for import")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listeners are added without an executor, so with the Tasks API they run on the main
        // thread, and that includes the unzipping and copying in unzipfilenow.
        val apptask = mDriveServiceHelper!!.downloadFile(file, fileid)
        apptask.addOnSuccessListener {
            Log.e(TAG, " Backup recovery successfull")
            unzipfilenow()
        }.addOnFailureListener { e ->
            sendPush?.sendPushmessage(
                "notebookpushservice.ID",
                "Foldernotes Infochannel", false, SendPush.FINISHED_NOTIFICATION_ID,
                resources.getString(app.notepad.catnotes.R.string.restoreerror),
                resources.getString(app.notepad.catnotes.R.string.gdrive_database_import_error)
            )
            e.printStackTrace()
            prefs?.gdriveRestoreActive = false
            prefs?.gdriveBackupActive = false
            stopForeground(true)
            stopSelf()


        }

    }

    /**
     * Searches Drive for a file with the given name and MIME type and continues the restore from
     * its listeners. The returned value is whatever searchfileid holds when the method returns,
     * which is the empty string just set unless a listener has already run.
     */
    fun SearchFile(filename: String?, mimeType: String?): String {
        if (mDriveServiceHelper == null) {
            if (sendPush != null) {
                sendPush?.sendPushmessage(
                    "notebookpushservice.ID", "Foldernotes Infochannel", false,
                    SendPush.FINISHED_NOTIFICATION_ID, resources.getString(app.notepad.catnotes.R.string.backuperror),
                    resources.getString(app.notepad.catnotes.R.string.gdrive_sign_in_first)
                )
            }
            prefs?.gdriveRestoreActive = false
            prefs?.gdriveBackupActive = false
            stopForeground(true)
            stopSelf()
        }
        searchactive = true
        searchfileid = ""
        val task = mDriveServiceHelper!!.searchFile(filename, mimeType)
        task.addOnSuccessListener { googleDriveFileHolder ->
            try {
                Log.e(TAG, " Searchfile success: " + Gson().toJson(googleDriveFileHolder))
                // Only the first match is used; an empty result list throws
                // IndexOutOfBoundsException here, which the catch below turns into the
                // no-database-found notice.
                searchfileid = googleDriveFileHolder[0].id
                prefs?.gdriveFileID = searchfileid!!
                getdata(searchfileid)
            } catch (ex: IndexOutOfBoundsException) {
                ex.printStackTrace()
                if (sendPush != null) sendPush?.sendPushmessage(
                    "notebookpushservice.ID",
                    "Foldernotes Infochannel", false, SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(app.notepad.catnotes.R.string.restoreerror),
                    resources.getString(app.notepad.catnotes.R.string.gdrive_no_database_found)
                )
                prefs?.gdriveRestoreActive = false
                prefs?.gdriveBackupActive = false
                stopForeground(true)
                stopSelf()

            }
        }
            .addOnFailureListener { e ->
                Log.e(TAG, " Searchfile error : " + e.message)
                // Clearing the stored id makes the next restore start with a search again.
                searchfileid = ""
                prefs?.gdriveFileID = searchfileid!!
                sendPush?.sendPushmessage(
                    "notebookpushservice.ID",
                    "Foldernotes Infochannel", false, SendPush.FINISHED_NOTIFICATION_ID,
                    resources.getString(app.notepad.catnotes.R.string.restoreerror),
                    resources.getString(app.notepad.catnotes.R.string.gdrive_no_database_found)
                )

                prefs?.gdriveRestoreActive = false
                prefs?.gdriveBackupActive = false
                stopForeground(true)
                stopSelf()
            }
        return searchfileid!!
    }

    /**
     * Runs after a successful download. The zip is read from the external CatnotesZipDir folder
     * and extracted through ZipInputStreamActiv, preferences are restored from the backup, and
     * then notes.db from the external Catnotes folder replaces the internal database.
     */
    fun unzipfilenow() {

        val folder = File(
            getExternalFilesDir("CatnotesZipDir/"),
            resources.getString(app.notepad.catnotes.R.string.databasezipfile)
        )
        // For an existing zip file deleteDirectory returns false without deleting it, because
        // listFiles gives null for a plain file, so the downloaded zip is still there to be opened
        // next.
        if (folder.exists()) {
            Log.e("The directory ", " exists for recipes ")
            deleteDirectory(folder)
        } else {
            folder.mkdirs()
        }

        val targetStream: InputStream = FileInputStream(folder)
        val cpZip = ZipInputStreamActiv()
        cpZip.extractWithZipInputStream(mContext, targetStream, "password".toCharArray(), false)
        targetStream.close()

        // restore the preferences from the backup
        try {
            // A failed preference restore is only logged; the database copy still runs.
            prefsBackup.restoreUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // copy the extracted database back to the internal database path
        try {
            val imDir = getExternalFilesDir("Catnotes/")
            val imFile = File(imDir, "notes.db")
            val imInputStream = FileInputStream(imFile)
            val internalLocation = getDatabasePath("notes.db")

            // The existing internal database is deleted and recreated empty, so the copy below
            // writes into a fresh file and not over an older, longer one.
            if (internalLocation.exists()) {
                val deleted = internalLocation.delete()
                if (deleted) {
                    Log.e("Recipes", " Database import deleted")
                }
            }

            val newfile = internalLocation.createNewFile()
            if (newfile) {
                Log.e("Recipes", " Database new file created for import")

            }

            val imOutputStream: OutputStream = FileOutputStream(internalLocation)

            val buffer = ByteArray(8192)
            var length: Int
            // read returns -1 at the end of the file, which ends the loop. A 20000-byte file, for
            // example, is copied in chunks of 8192, 8192 and 3616 bytes.
            while (imInputStream.read(buffer).also { length = it } > 0) {
                imOutputStream.write(buffer, 0, length)
            }
            imOutputStream.flush()
            imOutputStream.close()
            imInputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            sendPush?.sendPushmessage(
                "notebookpushservice.ID",
                "Foldernotes Infochannel", false, SendPush.FINISHED_NOTIFICATION_ID,
                resources.getString(app.notepad.catnotes.R.string.restoreerror),
                resources.getString(app.notepad.catnotes.R.string.gdrive_database_import_error)
            )
            prefs?.gdriveRestoreActive = false
            prefs?.gdriveBackupActive = false
            stopForeground(true)
            stopSelf()
            return
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // This success notice is sent unless the copy above failed with an I/O error.
        sendPush?.sendPushmessage(
            "notebookpushservice.ID",
            "Foldernotes Infochannel", true, SendPush.FINISHED_NOTIFICATION_ID,
            resources.getString(app.notepad.catnotes.R.string.restoresuccess),
            resources.getString(app.notepad.catnotes.R.string.recovery_success_notification_text)
        )

        prefs?.gdriveRestoreActive = false
        prefs?.gdriveBackupActive = false
        stopForeground(true)
        stopSelf()
    }

    /**
     * Deletes a directory tree depth-first, so each folder is emptied before the final delete of
     * path. Its result only reports whether path itself was removed; failures on files inside are
     * logged for none of them.
     */
    fun deleteDirectory(path: File): Boolean {
        if (path.exists()) {
            val files = path.listFiles()
                ?: return false
            for (file in files) {
                if (file.isDirectory) {
                    deleteDirectory(file)
                } else if (file.delete()) {
                    Log.i("Deleted ", "successfully")
                }
            }
            Log.e("Recipes", " Database restore all files deleted")
        }
        return path.delete()
    }

    companion object {
        const val TAG = "Notesappsmilie"
        private const val ONGOING_GDRIVEBACKUP_NOTIFICATION_ID = 1091
        private const val ONGOING_GDRIVE_CHANNEL_NAME = "Backup Channel"
        private const val ONGOING_GDRIVE_CHANNEL_ID = "thegdrivebackup"
        private const val REQUEST_CODE_SIGN_IN = 92
        private const val PERMISSIONS_REQUEST_LOCATION = 709
        private const val PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 710


        fun getGoogleDriveService(
            context: Context?,
            account: GoogleSignInAccount,
            appName: String?
        ): Drive {
            // The DRIVE_FILE scope limits access to files that this app created or opened on
            // Drive.
            val credential = GoogleAccountCredential.usingOAuth2(
                context, setOf(DriveScopes.DRIVE_FILE)
            )
            credential.selectedAccount = account.account
            // the Drive server the setting names (on this machine, the local stand-in, which takes no token)
            val rootUrl = PreferenceManager.getDefaultSharedPreferences(context!!).getString("drive_server", context.getString(app.notepad.catnotes.R.string.drive_server))!!
            // The credential is passed as the request initializer only when the root URL equals
            // Drive.DEFAULT_ROOT_URL; for any other server the initializer is null and requests
            // are sent without an OAuth token.
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential.takeIf { rootUrl == Drive.DEFAULT_ROOT_URL }
            ).setApplicationName(appName).setRootUrl(rootUrl).build()
        }
    }
}
