/*
 * Robolectric tests that make note backups and restore them through four paths: a password zip run
 * as WorkManager work, the settings file, a plain database copy, and Drive upload and recovery
 * against a local Drive server. Each test records the sorted note titles, makes a backup, changes
 * notes, preferences or files, restores, and compares what it finds with the recorded state.
 * WorkManager is set up before every test with a synchronous executor, so queued work finishes
 * before the enqueuing call returns. Work started on other threads (the database copy and the
 * Drive services) is polled with until. The temp folder and any started Drive server belong to one
 * test instance and are released in stop.
 */
package app.notepad.catnotes

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.notepad.catnotes.backuprestoreprefs.PrefsBackup
import app.notepad.catnotes.backups.SyncCheck
import app.notepad.catnotes.backupszip.BackupRestoreHelperZipwithPassword
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.gdrivebackupactive.ActivityGdrive
import app.notepad.catnotes.gdrivebackupactive.BackupServiceGDrive
import app.notepad.catnotes.gdrivebackupactive.RecoveryServiceGDrive
import app.notepad.catnotes.localbackup.LocalBackupActivity
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.DatabaseBackup
import app.notepad.catnotes.utils.DatabaseRestore
import app.notepad.localserver.LocalDrive
import app.notepad.localserver.LocalSignIn
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** Local zip backup/restore (WorkManager, zip4j), the settings backup and the Google Drive backup/restore. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * A getter rather than a stored value, so every access returns the application Robolectric set
     * up for the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Created when JUnit builds the instance, which it does once per test, so each test writes
     * into its own folder, and stop deletes it.
     */
    private val tmp = Files.createTempDirectory("backup").toFile()
    /**
     * The helper needs a SyncCheck, but the tests ignore these callbacks and read results from
     * WorkInfo states, the database and toasts.
     */
    private val noCallback = object : SyncCheck {
        override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {}
        override fun onSynckDone(syncvalue: Boolean?) {}
    }
    /**
     * Set only by gdriveScreen; it stays null in the other tests, so stop skips it.
     */
    private var drive: LocalDrive? = null

    @Before
    fun workManager() {
        // SynchronousExecutor runs each worker on the calling thread, so DoBackupWork and
        // DoRestoreWork have finished their work when they return.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() {
        // The server is stopped before its folder, which lies inside tmp, is deleted.
        drive?.stop()
        tmp.deleteRecursively()
    }

    /**
     * Sorting makes the comparison ignore database order, while duplicate titles stay in the list,
     * so an extra copy of a note still shows as a difference.
     */
    private fun titles() = DatabaseManager(app).allNotes.map { it.tittle }.sorted()

    /**
     * Fills every column with a fixed value and uses the first category, so at least one category
     * must exist or allCategory[0] throws.
     */
    private fun addNote(title: String) = DatabaseManager(app).insertNote(Note().apply {
        tittle = title; content = "x"; lastEdit = System.currentTimeMillis(); category = DatabaseManager(app).allCategory[0]
        picture = ""; video = ""; voice = ""; longitude = ""; latitude = ""; important = ""; crypted = "0"; reminder = "reminder_none"
    })

    /**
     * Puts a file into the external Catnotes folder so the zip test can check that attachments
     * travel with the database.
     */
    private fun attachment() = File(app.getExternalFilesDir("Catnotes/"), "picture.jpg").apply { writeText("jpeg bytes") }

    /**
     * Idling the main looper first lets WorkManager's main-thread updates run; last() picks the
     * newest run recorded under that unique name.
     */
    private fun lastWork(name: String): WorkInfo {
        ShadowLooper.idleMainLooper()
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().last()
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s, and idles the looper on each pass so
     * posted toasts and callbacks can run before done is checked.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    @Test
    fun passwordZipHoldsDatabaseAndFilesAndRestoresExactlyTheBackedUpNotes() {
        val activity = Robolectric.buildActivity(LocalBackupActivity::class.java).setup().get()
        attachment()
        // Turned on before the backup and off afterwards, so finding it on after the restore shows
        // that preferenceBackup.xml is applied.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("update_db_always", true).commit()
        val backedUp = titles()
        val zip = File(tmp, "backup.zip")
        val helper = BackupRestoreHelperZipwithPassword(activity, noCallback)
        helper.DoBackupWork(Uri.fromFile(zip), true, "s3cret")
        assertEquals(WorkInfo.State.SUCCEEDED, lastWork("BackupworkerzipPassword").state)

        val entries = ZipFile(zip).fileHeaders
        // The zip must hold exactly these three entries: the database, the attachment and the
        // preference file.
        assertEquals(setOf("notes.db", "picture.jpg", "preferenceBackup.xml"), entries.map { it.fileName }.toSet())
        assertTrue(entries.all { it.isEncrypted })
        // fail throws an AssertionError, which this catch does not take, so a zip that opens
        // without the password fails the test.
        try {
            ZipFile(zip).extractAll(File(tmp, "nopw").path)
            fail("opened without the password")
        } catch (e: ZipException) {
            assertEquals(ZipException.Type.WRONG_PASSWORD, e.type)
        }
        ZipFile(zip, "s3cret".toCharArray()).extractAll(File(tmp, "pw").path)
        assertTrue(File(tmp, "pw/notes.db").length() > 0)

        // Three changes made after the backup, a new note, a flipped preference and a deleted
        // picture, each of which the restore must undo.
        addNote("Written after the backup")
        Prefs(app).updateDBAlways = false
        File(app.getExternalFilesDir("Catnotes/"), "picture.jpg").delete()
        helper.DoRestoreWork(Uri.fromFile(zip), true, "s3cret")
        assertEquals(WorkInfo.State.SUCCEEDED, lastWork("BackupworkerunzipPassword").state)
        // Equality, not containment: the restore replaces the database rather than merging into
        // it, so the later note is gone.
        assertEquals(backedUp, titles())
        assertTrue(Prefs(app).updateDBAlways)
        assertEquals("jpeg bytes", File(app.getExternalFilesDir("Catnotes/"), "picture.jpg").readText())
    }

    @Test
    fun wrongPasswordRestoresNothingAndSaysSo() {
        val activity = Robolectric.buildActivity(LocalBackupActivity::class.java).setup().get()
        val zip = File(tmp, "backup.zip")
        val helper = BackupRestoreHelperZipwithPassword(activity, noCallback)
        helper.DoBackupWork(Uri.fromFile(zip), true, "s3cret")
        addNote("Kept")
        val current = titles()

        // A wrong password marks the work FAILED and leaves the database untouched, including the
        // note "Kept" added after the backup.
        helper.DoRestoreWork(Uri.fromFile(zip), true, "wrong")
        assertEquals(WorkInfo.State.FAILED, lastWork("BackupworkerunzipPassword").state)
        assertEquals(current, titles())
        assertTrue(ShadowToast.showedToast(app.getString(R.string.backup_wrong_password)))
    }

    @Test
    fun exportAndImportButtonsBackUpToAndRestoreFromTheChosenDocument() {
        val activity = Robolectric.buildActivity(LocalBackupActivity::class.java).setup().get()
        val zip = Uri.fromFile(File(tmp, "picked.zip"))
        val backedUp = titles()
        // The button only launches the document picker; answer returns the chosen URI, and only
        // then does the backup run.
        activity.findViewById<View>(R.id.button_export).performClick()
        answer(activity, Intent.ACTION_CREATE_DOCUMENT, zip)
        assertEquals(WorkInfo.State.SUCCEEDED, lastWork("BackupworkerzipPassword").state)
        assertTrue(ZipFile(File(zip.path!!)).fileHeaders.any { it.fileName == "notes.db" })
        // The chosen document is remembered as syncUri.
        assertEquals(zip.toString(), Prefs(app).syncUri)

        addNote("Written after the export")
        activity.findViewById<View>(R.id.button_import).performClick()
        answer(activity, Intent.ACTION_OPEN_DOCUMENT, zip)
        assertEquals(WorkInfo.State.SUCCEEDED, lastWork("BackupworkerunzipPassword").state)
        assertEquals(backedUp, titles())
    }

    /**
     * Takes the next activity launched for a result, checks that it is the expected picker action,
     * and delivers RESULT_OK with the URI as data to the activity's result handler.
     */
    private fun answer(activity: Activity, action: String, uri: Uri) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsBackupRoundTripsAChangedSetting() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The value saved in the backup is 22, then it is changed to 12; restoreUserPrefs must
        // report success and bring back 22.
        prefs.edit().putString("fontsize", "22").commit()
        PrefsBackup(app).backupUserPrefs()
        prefs.edit().putString("fontsize", "12").commit()
        assertTrue(PrefsBackup(app).restoreUserPrefs())
        assertEquals("22", prefs.getString("fontsize", null))
    }

    @Test
    fun legacyDatabaseFileBackupAndRestore() {
        val activity = Robolectric.buildActivity(LocalBackupActivity::class.java).setup().get()
        val copy = Uri.fromFile(File(tmp, "notes-copy.db"))
        val backedUp = titles()
        // DatabaseBackup and DatabaseRestore are started with execute() and finish off the test
        // thread, so each step waits with until.
        DatabaseBackup(activity, copy).execute()
        // Waits for both a non-empty copy and some toast, then checks that the toast is the
        // success message.
        until("database copied") { File(tmp, "notes-copy.db").length() > 0 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.backupsuccess), ShadowToast.getTextOfLatestToast())
        addNote("Written after the copy")
        val current = titles()
        // A restore from a file that does not exist must show restoreerror and keep the current
        // notes, including the one added after the copy.
        DatabaseRestore(activity, Uri.fromFile(File(tmp, "missing.db"))).execute()
        until("restore refused") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.restoreerror) }
        assertEquals(current, titles())
        DatabaseRestore(activity, copy).execute()
        until("database restored") { titles() == backedUp }
    }

    // Google Drive: the local Drive server stand-in, and the stand-in account signed in from the screen

    private fun gdriveScreen(): ActivityGdrive {
        // Port 0 lets the system choose a free port; the server keeps its files in tmp/drive.
        drive = LocalDrive.start(0, File(tmp, "drive"))
        // Points the app at the local server through the drive_server preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("drive_server", drive!!.url()).commit()
        // Every screen starts signed out, which the no-account test relies on.
        LocalSignIn.signOut(app)
        return Robolectric.buildActivity(ActivityGdrive::class.java).setup().get()
    }

    // the Google button's own view takes the tap
    private fun signIn(activity: Activity) = activity.findViewById<android.view.ViewGroup>(R.id.sign_in_button).getChildAt(0).performClick()

    /**
     * Robolectric only records the service intent that the button starts, so the test builds the
     * matching service from that intent and calls onStartCommand with startId 1. It then waits
     * until both the backup and restore active flags are cleared.
     */
    private fun runService(activity: Activity, button: Int) {
        activity.findViewById<View>(button).performClick()
        val intent = shadowOf(activity).nextStartedService
        val prefs = Prefs(app)
        if (intent.component!!.className.endsWith("BackupServiceGDrive"))
            Robolectric.buildService(BackupServiceGDrive::class.java, intent).create().startCommand(0, 1)
        else
            Robolectric.buildService(RecoveryServiceGDrive::class.java, intent).create().startCommand(0, 1)
        until("service done") { !prefs.gdriveBackupActive && !prefs.gdriveRestoreActive }
    }

    /**
     * Reads the body text of notification 2502 from its extras, or null when no such notification
     * is posted.
     */
    private fun noticeText(): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(2502)?.extras?.getCharSequence("android.text")?.toString()

    @Test
    fun driveBackupUploadsTheZipAndASecondBackupUpdatesTheSameFile() {
        val activity = gdriveScreen()
        signIn(activity)
        assertTrue(activity.findViewById<TextView>(R.id.status).text.contains(LocalSignIn.ACCOUNT))

        runService(activity, R.id.button_send_data)
        val id = Prefs(app).gdriveFileID!!
        // Exactly one file is on the server, and its id is the one saved as gdriveFileID.
        assertEquals(listOf(id), drive!!.files().map { it.get("id").asString })
        assertEquals("catnotes_backup.zip", drive!!.files()[0].get("name").asString)
        assertEquals(app.getString(R.string.gdrive_database_updated), noticeText())
        // The notification's tap intent opens ActivityMain.
        val tap = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2502).contentIntent
        assertEquals(ActivityMain::class.java.name, shadowOf(tap).savedIntent.component!!.className)
        // The uploaded bytes are kept to check that they form a zip holding notes.db and to
        // compare them with the second upload.
        val first = drive!!.content(id)
        File(tmp, "first.zip").writeBytes(first)
        assertTrue(ZipFile(File(tmp, "first.zip")).fileHeaders.any { it.fileName == "notes.db" })

        addNote("Second backup")
        runService(activity, R.id.button_send_data)
        // Same id, still one file and different bytes: the second backup updates the existing file
        // instead of uploading a new one.
        assertEquals(id, Prefs(app).gdriveFileID)
        assertEquals(1, drive!!.files().size)
        assertFalse(first.contentEquals(drive!!.content(id)))
    }

    /**
     * Presses the positive button of the newest AlertDialog, the confirmation that both the clear
     * and restore buttons show, then runs what it posts.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun afterClearEverythingTheRestoreFindsTheBackupByNameAndBringsBackItsNotes() {
        val activity = gdriveScreen()
        signIn(activity)
        val backedUp = titles()
        runService(activity, R.id.button_send_data)
        val id = Prefs(app).gdriveFileID
        addNote("Written after the Drive backup")
        assertNotEquals(backedUp, titles())

        // Clearing everything forgets the file id and signs out, which the status text shows.
        activity.findViewById<View>(R.id.button_clear_everything).performClick()
        confirm()
        assertEquals("", Prefs(app).gdriveFileID)
        assertEquals(app.getString(R.string.gdrive_signed_out), activity.findViewById<TextView>(R.id.status).text)
        // With the id cleared, the recovery service has to find the backup on the server again; it
        // ends with the same id stored as before.
        signIn(activity)
        activity.findViewById<View>(R.id.button_get_data).performClick()
        confirm()
        // The restore goes through a confirmation first, so the service intent is read only after
        // confirm.
        val intent = shadowOf(activity).nextStartedService
        Robolectric.buildService(RecoveryServiceGDrive::class.java, intent).create().startCommand(0, 1)
        until("restore done") { !Prefs(app).gdriveRestoreActive }
        assertEquals(backedUp, titles())
        assertEquals(id, Prefs(app).gdriveFileID)
        assertEquals(app.getString(R.string.recovery_success_notification_text), noticeText())
    }

    @Test
    fun withNoAccountTheBackupSaysSignInFirstAndUploadsNothing() {
        val activity = gdriveScreen()
        // No sign-in has happened, so the service posts the sign-in notice, uploads nothing and
        // leaves the file id empty.
        runService(activity, R.id.button_send_data)
        assertEquals(app.getString(R.string.gdrive_sign_in_first), noticeText())
        assertTrue(drive!!.files().isEmpty())
        assertEquals("", Prefs(app).gdriveFileID)
    }
}
