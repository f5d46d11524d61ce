/*
 * Drives the note editor, note viewer and full-screen image screen under Robolectric to check that
 * picked or shared pictures, recorded voice and picked video are attached and saved, and that
 * reminders and pinned notes produce the right alarms and notifications. Each test builds an
 * activity through the helpers below, simulates taps, dialog choices and activity results through
 * shadows, and idles the main looper so posted work runs. It then reads the note back through
 * DatabaseManager. setUp must run before every test, because FileProvider's static cache and
 * AsyncTask's executor would otherwise carry state between tests. The tests expect the database to
 * start with a note titled "Welcome" and exactly one other note.
 */
package app.notepad.catnotes

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.notepad.catnotes.configs.Constant
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.imagezoon.ImageviewActivity
import app.notepad.catnotes.model.Note
import com.daimajia.slider.library.SliderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Pictures, video and voice in notes; reminders and pinned notes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {

    /**
     * Fetched on every access, so the application is always the current test's one.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built anew on every access; no instance is held between calls.
     */
    private val db get() = DatabaseManager(app)
    /**
     * Its scheduledAlarms lists the alarms the screens armed, with trigger time and pending
     * intent.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Its allNotifications lists what is currently posted, so a cancelled notification drops out
     * of it.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Runs AsyncTask bodies inline on the calling thread, so background work in the screens
        // has finished before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    /**
     * Throws unless exactly one stored note has that title.
     */
    private fun welcome() = db.allNotes.single { it.tittle == "Welcome" }

    /**
     * With no note the editor opens blank. setup() takes the activity through create, start and
     * resume.
     */
    private fun edit(note: Note? = null): ActivityNoteEdit {
        val intent = Intent(app, ActivityNoteEdit::class.java)
        if (note != null) intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
        return Robolectric.buildActivity(ActivityNoteEdit::class.java, intent).setup().get()
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks row [item] of the latest list dialog, then idles so the handler's posted work runs.
     */
    private fun choose(item: Int) {
        dialog().listView.performItemClick(null, item, 0)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Writes a real 40×30 PNG into the cache dir and returns its file: Uri, standing in for what a
     * picker or share hands over.
     */
    private fun picture(name: String): Uri {
        val file = File(app.cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Pictures are stored comma-joined with a trailing comma, so "a,b," splits into "a", "b" and
     * "". The filter drops that empty piece, and an empty field gives an empty list.
     */
    private fun pictures(note: Note) = note.picture.split(",").filter { it.isNotEmpty() }

    /** Taps the slider's first page, as the user taps the note's first picture. */
    private fun tapFirstPicture(slider: SliderLayout) {
        // Off screen the slider has no size, so it is measured and laid out at 480×200 first. Its
        // pages then get positions, and the visible first page is the pager child whose left edge
        // is 0.
        slider.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        slider.layout(0, 0, 480, 200)
        val pager = slider.getChildAt(0) as ViewGroup
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == 0 }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls up to 200 times, each time advancing the main looper 25 ms and sleeping 25 ms, which
     * is about 5 s of wall time. This waits out work done off the main thread. A condition still
     * false after that throws AssertionError.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            if (what()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun pickReminder(edit: ActivityNoteEdit, at: Calendar) = pickReminder(edit.binding.buttonDate, at)

    /**
     * The date dialog must be confirmed and the looper idled before the time dialog exists. Only
     * hour and minute are set, so callers zero seconds and milliseconds for trigger times to match
     * exactly.
     */
    private fun pickReminder(dateButton: View, at: Calendar) {
        dateButton.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(at[Calendar.YEAR], at[Calendar.MONTH], at[Calendar.DAY_OF_MONTH]); getButton(BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]); getButton(BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * A notification's content intent targets LockActivityAppShortCuts, which then starts the note
     * screen. This replays that step, asserts the screen class and returns the Note passed as the
     * extra.
     */
    private fun opened(notification: Notification, screen: Class<*> = ActivityNoteEdit::class.java): Note {
        val lock = Robolectric.buildActivity(LockActivityAppShortCuts::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val next = shadowOf(lock).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        @Suppress("DEPRECATION")
        return next.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note
    }

    // pictures, video and voice

    @Test
    fun twoPicturesPickedAreSavedListedAndOpenedFullScreen() {
        val edit = edit()
        edit.tittle.setText("Photos")
        for (name in listOf("a.png", "b.png")) {
            edit.binding.buttonFoto.performClick()
            // Row 1 of the photo dialog is the choice that, as the next assertion checks, asks for
            // ACTION_GET_CONTENT.
            choose(1)
            val asked = shadowOf(edit).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            // Delivers the PNG Uri as the picker's result.
            shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(picture(name)))
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, edit.binding.slider.visibility)
        edit.binding.btSave.performClick()

        val note = db.allNotes.single { it.tittle == "Photos" }
        val saved = pictures(note)
        assertEquals(2, saved.size)
        // Saved pictures are copies in the external files dir's "Catnotes" folder, not the cache
        // originals.
        saved.forEach { assertTrue(File(it).exists() && File(it).parentFile == File(app.getExternalFilesDir(null), "Catnotes")) }

        val show = Robolectric.buildActivity(ActivityShowNote::class.java,
            Intent(app, ActivityShowNote::class.java).putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)).setup().get()
        // The attachment list shows one row per saved picture.
        assertEquals(2, show.binding.attachmentlistview.adapter.count)
        tapFirstPicture(show.binding.slider)
        val full = shadowOf(show).nextStartedActivity
        assertEquals(ImageviewActivity::class.java.name, full.component!!.className)
        // The "photo" extra carries the path of the first saved picture.
        assertEquals(saved[0], full.getStringExtra("photo"))
        val image = Robolectric.buildActivity(ImageviewActivity::class.java, full).setup().get().findViewById<ImageView>(R.id.imageViewFull)
        // The full-screen image is loaded asynchronously, so the drawable is awaited.
        waitFor { image.drawable != null }
    }

    @Test
    fun twoImagesSharedTogetherOpenANewNoteHoldingBoth() {
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(picture("s1.png"), picture("s2.png")))
        // single() asserts that exactly one activity in the manifest accepts a multi-image share.
        val target = app.packageManager.queryIntentActivities(share, 0).single().activityInfo.name
        assertEquals(ActivityNoteEdit::class.java.name, target)
        val edit = Robolectric.buildActivity(ActivityNoteEdit::class.java, share.setClassName(app, target)).setup().get()
        // The shared images are copied in the background, so the test waits until both are listed
        // and the slider shows.
        waitFor { edit.picturestosavetotal!!.split(",").count { it.isNotEmpty() } == 2 && edit.binding.slider.visibility == View.VISIBLE }
        edit.binding.btSave.performClick()
        val saved = pictures(db.get(edit.ext_note!!.id))
        assertEquals(2, saved.size)
        saved.forEach { assertTrue(File(it).length() > 0) }
        // The two starting notes plus the new one.
        assertEquals(3, db.allNotes.size)
    }

    @Test
    fun recordedAudioAndPickedVideoAreAttachedAndListed() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Any source given to MediaPlayer reports 4200 ms of duration instead of failing to
        // prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4200, 0) }
        val note = welcome()
        val edit = edit(note)
        edit.binding.buttonAttachment.performClick()
        val record = dialog().findViewById<ImageView>(R.id.imageViewAudioRecorderRecord)!!
        // The first click starts recording and the second stops it.
        record.performClick()
        record.performClick()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        edit.binding.buttonVideo.performClick()
        val asked = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.action)
        // Inserting a video row into MediaStore yields a content Uri for the picker result.
        val video = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4"); put(MediaStore.Video.Media.MIME_TYPE, "video/mp4") })!!
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(video))
        assertEquals(View.VISIBLE, edit.binding.linearattachment.visibility)
        // Two rows: the voice recording and the video.
        assertEquals(2, edit.binding.attachmentlistview.adapter.count)
        assertEquals(View.VISIBLE, edit.binding.linearvideo.visibility)
        edit.binding.btSave.performClick()

        val saved = db.get(note.id)
        assertEquals(video.toString(), saved.video)
        // The voice path is a .3gp file under Constant.AUDIO_PATH.
        assertTrue(saved.voice.startsWith(Constant.AUDIO_PATH) && saved.voice.endsWith(".3gp"))
    }

    @Test
    fun recorderClosedWithoutARecordingAttachesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val edit = edit(welcome())
        edit.binding.buttonAttachment.performClick()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        // With nothing recorded, confirming the dialog leaves the path empty and the attachment
        // area hidden.
        assertEquals("", edit.savedVoicePath)
        assertEquals(View.GONE, edit.binding.linearattachment.visibility)
    }

    @Test
    fun pictureDeletedFromTheNoteIsGone() {
        // The folder the editor saves pictures into, so deletion acts on files it owns.
        val dir = File(app.getExternalFilesDir(null), "Catnotes").apply { mkdirs() }
        val kept = File(dir, "kept.jpg").apply { writeText("x") }
        val dropped = File(dir, "dropped.jpg").apply { writeText("x") }
        // "dropped" comes first, so tapping the first picture targets it.
        val note = welcome().apply { picture = "$dropped,$kept," }
        db.updateNote(note)
        val edit = edit(note)
        tapFirstPicture(edit.binding.slider)
        // Row 1 of the dialog opened by the tap is the delete choice.
        choose(1)
        edit.binding.btSave.performClick()
        assertEquals(listOf(kept.path), pictures(db.get(note.id)))
        // The file itself is removed from disk, not just the path from the note.
        assertFalse(dropped.exists())
    }

    // reminders and pinned notes

    @Test
    fun reminderTwoMinutesAheadIsScheduledAndItsAlarmShowsTheNote() {
        val note = welcome()
        val edit = edit(note)
        // Two minutes ahead with seconds and milliseconds zeroed, as the pickers can only express.
        // For example, 10:41:37 becomes 10:43:00.
        val due = Calendar.getInstance().apply { add(Calendar.MINUTE, 2); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        pickReminder(edit, due)

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(due.timeInMillis, alarm.triggerAtMs)
        // The action embeds the note id, so each note's reminder intent is distinct.
        assertEquals("REMINDER_NOTE_${note.id}", shadowOf(alarm.operation).savedIntent.action)
        // Sending the operation fires what the alarm would deliver at its trigger time.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        val shown = notifications.allNotifications.single()
        assertEquals(ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID, shown.channelId)
        assertEquals("Welcome", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(note.id, opened(shown).id)
    }

    @Test
    fun reminderTimeInThePastIsRefused() {
        val edit = edit(welcome())
        pickReminder(edit, Calendar.getInstance().apply { add(Calendar.MINUTE, -2) })
        // A time already past leaves the "reminder_none" marker and arms nothing.
        assertEquals("reminder_none", edit.remindervalue)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun pinnedNoteIsInTheShadeUntilUnpinned() {
        val note = welcome()
        val edit = edit(note)
        edit.binding.notificationSwitch.performClick()
        val pinned = notifications.allNotifications.single()
        assertEquals(ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID, pinned.channelId)
        // The ongoing flag keeps a pinned note from being swiped away.
        assertTrue(pinned.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("Welcome", pinned.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(note.id, opened(pinned).id)
        // noteintray is 1 while pinned and goes back to 0 when unpinned.
        assertEquals(1, db.get(note.id).noteintray)

        edit.binding.notificationSwitch.performClick()
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(0, db.get(note.id).noteintray)
    }

    @Test
    fun afterBootFutureRemindersAreArmedAgainMissedOnesShownOpeningTheirNoteAndPinnedNotesPosted() {
        // The test writes reminders in this pattern for the boot handling to read back.
        val format = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss", Locale.getDefault())
        val due = Calendar.getInstance().apply { add(Calendar.HOUR, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val ahead = welcome().apply { reminder = format.format(due.time); noteintray = 1 }
        db.updateNote(ahead)
        // The other note gets a reminder one hour (3,600,000 ms) in the past.
        val missed = db.allNotes.single { it.id != ahead.id }.apply { reminder = format.format(System.currentTimeMillis() - 3_600_000) }
        db.updateNote(missed)

        // Sent as the system would after a restart, so it reaches the receiver declared in the
        // manifest.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        // Only the future reminder is armed again, at its exact time.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(due.timeInMillis, alarm.triggerAtMs)
        val shown = notifications.allNotifications
        assertEquals(missed.id, opened(shown.single { it.channelId == ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID &&
            it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.notification_title_missed_reminder) }).id)
        assertEquals(ahead.tittle, shown.single { it.channelId == ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID }.extras.getString(Notification.EXTRA_TITLE))
        // A missed reminder is cleared once its notification has been shown.
        assertEquals("reminder_none", db.get(missed.id).reminder)

        // the re-armed alarm is the editor's: switching the reminder off cancels it
        edit(db.get(ahead.id)).reminder_switch.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    // the rich editor reminds and pins as the plain one does

    private fun editRich(): Pair<Note, ActivityNoteEditRichEdit> {
        // The changed fields are stored before the rich editor opens the note, so later reads
        // compare against them.
        val note = welcome().apply { crypted = "8"; content = "<b>Welcome</b>" }
        db.updateNote(note)
        return note to Robolectric.buildActivity(ActivityNoteEditRichEdit::class.java,
            Intent(app, ActivityNoteEditRichEdit::class.java).putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, note)).setup().get()
    }

    @Test
    fun richNoteReminderRefusesThePastIsScheduledOpensTheRichScreenAndSwitchedOffIsCancelled() {
        val (note, edit) = editRich()
        // A past time arms nothing and leaves the reminder switch off.
        pickReminder(edit.binding.buttonDate, Calendar.getInstance().apply { add(Calendar.MINUTE, -2) })
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(edit.binding.reminderSwitch.isChecked)

        val due = Calendar.getInstance().apply { add(Calendar.MINUTE, 2); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        pickReminder(edit.binding.buttonDate, due)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(due.timeInMillis, alarm.triggerAtMs)
        assertTrue(edit.binding.reminderSwitch.isChecked)
        // The stored reminder is the text shown on the screen.
        assertEquals(edit.binding.reminderTime.text.toString(), db.get(note.id).reminder)
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        // The notification opens the rich editor, not the plain one.
        assertEquals(note.id, opened(notifications.allNotifications.single(), ActivityNoteEditRichEdit::class.java).id)

        // The reminder is armed again so that switching it off has an alarm to cancel.
        pickReminder(edit.binding.buttonDate, due)
        edit.binding.reminderSwitch.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals("reminder_none", db.get(note.id).reminder)
    }

    @Test
    fun pinnedRichNoteIsInTheShadeUntilUnpinned() {
        val (note, edit) = editRich()
        edit.binding.notificationSwitch.performClick()
        // Pinning from the rich editor opens the rich editor when tapped.
        assertEquals(note.id, opened(notifications.allNotifications.single(), ActivityNoteEditRichEdit::class.java).id)
        edit.binding.notificationSwitch.performClick()
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(0, db.get(note.id).noteintray)
    }
}
