/*
 * Drives the note editors and viewers through Robolectric as the lists, shortcuts and widget start
 * them. Each test builds an activity from an intent that carries a Note or a marker extra, clicks
 * views and menu items, and answers the AlertDialog that follows. Then it checks the views and the
 * database. Every click is followed by idling the main looper, so posted dialog callbacks have run
 * before the next assertion. The crypted field doubles as the note type, as the asserts show: "0"
 * plain, "1" encrypted plain, "8" rich, "9" encrypted rich. Cipher text is checked against the
 * system openssl tool, so that tool must be on the PATH.
 */
package app.notepad.catnotes

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import crypt.OpenSslAes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The note editors and viewers, started as the lists, shortcuts and widget start them. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {

    /**
     * Both are getters. Each use of db builds a new DatabaseManager, so every read sees what the
     * activities have written so far.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseManager(app)

    /** FileProvider keeps the paths of the first test's files dir in a static cache. */
    @Before
    fun forgetFileProviderPaths() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Returns the dialog shown most recently. Steps that show a date or time picker cast it
     * themselves instead of using this helper.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The looper is idled after the click so that dismissal and any dialog the click opens have
     * happened before the caller looks at dialog() again.
     */
    private fun press(which: Int) {
        dialog().getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Fills the pwInput field of the current dialog and confirms it. An empty string is used to
     * drive the retry path.
     */
    private fun password(pw: String) {
        dialog().findViewById<EditText>(R.id.pwInput)!!.setText(pw)
        press(BUTTON_POSITIVE)
    }

    /**
     * single() throws when no note or more than one note has this title, so test titles must be
     * unique among all notes.
     */
    private fun stored(title: String) = db.allNotes.single { it.tittle == title }

    private fun welcome() = stored("Welcome")

    /**
     * The optional extra is stored with its own name as both key and value, so the activity only
     * has to find the key. setup() runs the activity through create, start and resume, so its
     * views are ready when it is returned.
     */
    private fun <T : Activity> open(cls: Class<T>, note: Note? = null, extra: String? = null): T {
        val intent = Intent(app, cls)
        if (note != null) intent.putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
        if (extra != null) intent.putExtra(extra, extra)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun menu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Asserts that the next started activity is a chooser and returns the intent wrapped inside
     * it. If nothing was started, reading its action throws, so a share that never happened fails
     * here.
     */
    private fun chooser(activity: Activity): Intent {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        return started.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Decrypts base64 AES-256-CBC text with a SHA-256 key digest, feeding the cipher text on
     * stdin. Stdout is read to the end before waiting. A run longer than 20 seconds or a non-zero
     * exit fails the test. Stderr is not merged, so openssl's messages cannot end up in the
     * returned plain text.
     */
    private fun openssl(cipherText: String, password: String): String {
        val process = ProcessBuilder("openssl", "enc", "-d", "-aes-256-cbc", "-a", "-md", "sha256", "-pass", "pass:$password")
            .redirectErrorStream(false).start()
        process.outputStream.use { it.write(cipherText.toByteArray()) }
        val out = process.inputStream.readBytes().toString(Charsets.UTF_8)
        assertTrue(process.waitFor(20, TimeUnit.SECONDS))
        assertEquals(0, process.exitValue())
        return out
    }

    /**
     * Expects exactly one bold StyleSpan and returns the text it covers. For example, "buy milk
     * today" with positions 4 to 8 bolded gives "milk".
     */
    private fun boldText(text: CharSequence): String {
        val spanned = text as Spanned
        val bold = spanned.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        return text.subSequence(spanned.getSpanStart(bold), spanned.getSpanEnd(bold)).toString()
    }

    // plain editor

    @Test
    fun newNoteWithCategoryIsListedAndOpensAgain() {
        val edit = open(ActivityNoteEdit::class.java)
        edit.tittle.setText("Trip")
        edit.content.setText("pack bags\nbuy tickets")
        // Opens the category chooser. The category is read at index 2 before row 2 is clicked,
        // which assumes the dialog lists categories in getAllCategory order.
        edit.binding.lytCategory.performClick()
        val category = db.allCategory[2]
        dialog().listView.performItemClick(null, 2, 0)
        // Saving finishes the editor, and the stored note is then found by its title.
        edit.binding.btSave.performClick()
        assertTrue(edit.isFinishing)

        val note = stored("Trip")
        assertEquals("pack bags\nbuy tickets", note.content)
        assertEquals(category.name, note.category.name)
        assertEquals("0", note.crypted)
        // Reopening with the stored note checks that the editor fills the content and the category
        // label from the extra.
        val again = open(ActivityNoteEdit::class.java, note)
        assertEquals("pack bags\nbuy tickets", again.content.text.toString())
        assertEquals(category.name, again.binding.catText.text.toString())
    }

    @Test
    fun editedNoteKeepsItsIdWithTheNewText() {
        val note = welcome()
        val edit = open(ActivityNoteEdit::class.java, note)
        edit.content.setText("new text")
        edit.binding.btSave.performClick()
        // The edit updates the same row by id: the total stays at the two seeded notes rather than
        // growing to three.
        assertEquals("new text", db.get(note.id).content)
        assertEquals(2, db.allNotes.size)
    }

    @Test
    fun favouriteOnAndOffAndDeleteChangeTheLists() {
        val note = welcome()
        val edit = open(ActivityNoteEdit::class.java, note)
        // The same menu item toggles the mark: the first click adds the note to the favourites and
        // the second click removes it.
        menu(edit, R.id.action_note_fav)
        assertEquals(listOf(note.id), db.allFavNote.map { it.id })
        menu(edit, R.id.action_note_fav)
        assertTrue(db.allFavNote.isEmpty())
        menu(edit, R.id.action_note_delete)
        // Deleting asks for confirmation. Only the positive button removes the note and closes the
        // editor.
        press(BUTTON_POSITIVE)
        assertTrue(edit.isFinishing)
        assertTrue(db.allNotes.none { it.id == note.id })
    }

    @Test
    fun autosaveAsTheSettingsSay() {
        val controller = Robolectric.buildActivity(ActivityNoteEdit::class.java, Intent(app, ActivityNoteEdit::class.java)).setup()
        controller.get().tittle.setText("Autosaved")
        // The note is saved by pausing alone, with no save click, because autosave is on by
        // default.
        controller.pause()
        assertEquals(1, db.allNotes.count { it.tittle == "Autosaved" })

        // commit() writes the setting synchronously, so the next editor reads autosave as off when
        // it pauses.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Application.ENABLE_AUTOSAVE, false).commit()
        val off = Robolectric.buildActivity(ActivityNoteEdit::class.java, Intent(app, ActivityNoteEdit::class.java)).setup()
        off.get().tittle.setText("Not saved")
        off.pause()
        assertTrue(db.allNotes.none { it.tittle == "Not saved" })
    }

    @Test
    fun fontSizeIsStoredAndShown() {
        val edit = open(ActivityNoteEdit::class.java, welcome())
        menu(edit, R.id.action_note_fontsize)
        // The seek bar counts from FONT_SIZE_MIN. For a size of 24, the progress is 24 minus
        // FONT_SIZE_MIN, and the stored size read back is 24.
        dialog().findViewById<SeekBar>(R.id.seekBarFontSize)!!.progress = 24 - FONT_SIZE_MIN
        press(BUTTON_POSITIVE)
        assertEquals(24, Tools.getFontSize(app))
        // textSize is in pixels, so the expected size is 24 sp converted with the display metrics.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, app.resources.displayMetrics)
        assertEquals(px, edit.content.textSize, 0.01f)
    }

    @Test
    fun sharesTheTextAndTheFirstPicture() {
        // The picture field is a comma-terminated list of paths. The share is expected to use the
        // first entry, served through the app's FileProvider authority.
        val picture = File(app.getExternalFilesDir("Catnotes/"), "cat.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val note = welcome().apply { this.picture = "$picture," }
        val edit = open(ActivityNoteEdit::class.java, note)
        menu(edit, R.id.action_note_share)
        // In the share dialog, the positive button shares the text as text/plain and the neutral
        // button shares the picture as a stream.
        press(BUTTON_POSITIVE)
        val text = chooser(edit)
        assertEquals("text/plain", text.type)
        assertEquals(note.content, text.getStringExtra(Intent.EXTRA_TEXT))

        menu(edit, R.id.action_note_share)
        press(BUTTON_NEUTRAL)
        @Suppress("DEPRECATION")
        val stream = chooser(edit).getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(ActivityNoteEdit.AUTHORITY, stream.authority)
        assertTrue(stream.toString().endsWith("cat.jpg"))
    }

    @Test
    fun reminderInTheFutureIsSetAndOneInThePastRefused() {
        val note = welcome()
        val edit = open(ActivityNoteEdit::class.java, note)
        val year = Calendar.getInstance()[Calendar.YEAR]
        // A date in last year with a 10:30 time is refused: the value stays "reminder_none" and
        // the switch stays off.
        edit.binding.buttonDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year - 1, 0, 1); getButton(BUTTON_POSITIVE).performClick() }
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 30); getButton(BUTTON_POSITIVE).performClick() }
        ShadowLooper.idleMainLooper()
        assertEquals("reminder_none", edit.remindervalue)
        assertFalse(edit.reminder_switch.isChecked)

        // The same steps with next year's date set the reminder. It is written to the stored note
        // at once, without a save click, and contains the chosen year.
        edit.binding.buttonDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year + 1, 0, 1); getButton(BUTTON_POSITIVE).performClick() }
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 30); getButton(BUTTON_POSITIVE).performClick() }
        ShadowLooper.idleMainLooper()
        assertTrue(edit.reminder_switch.isChecked)
        assertEquals(View.VISIBLE, edit.reminder_time.visibility)
        assertEquals(edit.remindervalue, db.get(note.id).reminder)
        assertTrue(edit.remindervalue.contains("${year + 1}"))
    }

    @Test
    fun fromTheLauncherShortcutTheSavedNoteLeadsToTheNotesList() {
        // The "shortcutnewnote" marker makes the editor start ActivityMain after saving, instead
        // of just closing back to a caller.
        val edit = open(ActivityNoteEdit::class.java, extra = "shortcutnewnote")
        edit.tittle.setText("From shortcut")
        edit.binding.btSave.performClick()
        assertEquals(1, db.allNotes.count { it.tittle == "From shortcut" })
        assertEquals("app.notepad.catnotes.ActivityMain", shadowOf(edit).nextStartedActivity.component!!.className)
    }

    // viewer and password-locked plain notes

    @Test
    fun viewerShowsTheNoteAndEditsIt() {
        val note = welcome()
        val show = open(ActivityShowNote::class.java, note)
        assertEquals(note.tittle, show.binding.tittle.text.toString())
        assertEquals(note.content, show.content!!.text.toString())
        assertEquals(note.category.name, show.binding.catText.text.toString())
        // The time label must match Tools.stringToDate applied to the stored lastEdit value.
        assertEquals(Tools.stringToDate(note.lastEdit), show.binding.time.text.toString())
        // The viewer's button hands the same note, by id, to the editor in EXTRA_OBJCT.
        show.binding.fabshownote.performClick()
        val started = shadowOf(show).nextStartedActivity
        assertEquals(ActivityNoteEdit::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(note.id, (started.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note).id)
    }

    @Test
    fun viewerOpensAndSharesAnAttachment() {
        // The attachment is a 2048-byte file in internal storage. The list shows one row for the
        // single path in the picture field.
        val picture = File(app.filesDir, "photo.jpg").apply { writeBytes(ByteArray(2048)) }
        val show = open(ActivityShowNote::class.java, welcome().apply { this.picture = "$picture," })
        val list = show.binding.attachmentlistview
        assertEquals(1, list.adapter.count)
        list.performItemClick(null, 0, 0)
        // Tapping the row opens a choice dialog. Item 0 views the file through a chooser, and item
        // 1 sends it with the FileProvider authority.
        dialog().listView.performItemClick(null, 0, 0)
        val view = chooser(show)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.data.toString().endsWith("photo.jpg"))

        list.performItemClick(null, 0, 0)
        dialog().listView.performItemClick(null, 1, 0)
        val send = chooser(show)
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(ActivityNoteEdit.AUTHORITY, send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun viewersShareTextAndPictureAndSetTheFontSize() {
        val picture = File(app.filesDir, "cat.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val note = welcome().apply { this.picture = "$picture," }
        val plain = open(ActivityShowNote::class.java, note)
        // The plain viewer and the rich viewer run the same share checks. Setting crypted to "8"
        // marks the note as a rich one for the second viewer.
        for (show in listOf(plain, open(ActivityShowNoteRichEdit::class.java, note.apply { crypted = "8" }))) {
            menu(show, R.id.action_note_share)
            press(BUTTON_POSITIVE)
            val text = chooser(show)
            assertEquals("text/plain", text.type)
            // The seeded "Welcome" content starts with this sentence, so the text share carries
            // the note content.
            assertTrue(text.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Welcome to Cat Notes."))
            menu(show, R.id.action_note_share)
            press(BUTTON_NEUTRAL)
            @Suppress("DEPRECATION")
            val stream = chooser(show).getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
            assertTrue(stream.toString().endsWith("cat.jpg"))
        }
        // The font size dialog in the viewer changes the stored size and the viewer's own content
        // size, just as in the editor.
        menu(plain, R.id.action_note_fontsize)
        dialog().findViewById<SeekBar>(R.id.seekBarFontSize)!!.progress = 30 - FONT_SIZE_MIN
        press(BUTTON_POSITIVE)
        assertEquals(30, Tools.getFontSize(app))
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, app.resources.displayMetrics)
        assertEquals(px, plain.content!!.textSize, 0.01f)
    }

    @Test
    fun encryptedPlainNoteIsStoredAsCipherTextThatOpensOnlyWithItsPassword() {
        val note = welcome()
        val edit = open(ActivityNoteEdit::class.java, note)
        edit.content.setText("pin 1234")
        // Encrypting makes the content non-focusable. Saving then stores type "1" and cipher text
        // that openssl decrypts with the same password.
        edit.binding.encryptBtn.performClick()
        password("tabby")
        assertFalse(edit.content.isFocusable)
        edit.binding.btSave.performClick()
        val locked = db.get(note.id)
        assertEquals("1", locked.crypted)
        assertFalse(locked.content.contains("1234"))
        assertEquals("pin 1234", openssl(locked.content, "tabby"))

        val show = open(ActivityShowNote::class.java, locked)
        // The viewer shows a decrypt button for a type "1" note.
        assertEquals(View.VISIBLE, show.binding.decryptBtn.visibility)
        show.binding.decryptBtn.performClick()
        // A wrong password does not reveal the text. The negative button then leaves the cipher
        // text in the view and in the database.
        password("tom")
        assertFalse(show.content!!.text.contains("1234"))
        press(BUTTON_NEGATIVE)
        assertEquals(locked.content, show.content!!.text.toString())
        assertEquals(locked.content, db.get(note.id).content)

        show.showPWDecriptDialog()
        // An empty password turns the positive button into the retry label. Pressing it asks
        // again, and the right password shows the plain text.
        password("")
        assertEquals(app.getString(R.string.dlg_button_retry), dialog().getButton(BUTTON_POSITIVE).text.toString())
        press(BUTTON_POSITIVE)
        password("tabby")
        assertEquals("pin 1234", show.content!!.text.toString())
        // After a further confirmation, the viewer reports the note as "0".
        press(BUTTON_POSITIVE)
        assertEquals("0", show.iscrypted)
    }

    @Test
    fun editorDecryptsALockedNoteOnlyWithItsPassword() {
        // The cipher text is made directly with OpenSslAes rather than through the editor, so the
        // editor's decrypt path is tested on its own.
        val note = welcome().apply { content = OpenSslAes.encrypt("tabby", "pin 1234"); crypted = "1" }
        val edit = open(ActivityNoteEdit::class.java, note)
        edit.showPWDecriptDialog()
        password("tom")
        // A wrong password keeps the cipher text and type "1", and the positive button asks again.
        assertEquals(note.content, edit.content.text.toString())
        assertEquals("1", edit.iscrypted)
        press(BUTTON_POSITIVE)
        password("tabby")
        assertEquals("pin 1234", edit.content.text.toString())
        assertEquals("0", edit.iscrypted)
    }

    @Test
    fun opensslReadsWhatOpenSslAesWritesAndBack() {
        // Umlauts and the euro sign make sure both sides use UTF-8. Kotlin's toByteArray and the
        // readBytes decoding both use UTF-8, and openssl is run in both directions.
        val text = "Katzenfutter: 3 Dosen, äöü €\nzweite Zeile"
        assertEquals(text, openssl(OpenSslAes.encrypt("miau", text), "miau"))
        val process = ProcessBuilder("openssl", "enc", "-aes-256-cbc", "-a", "-md", "sha256", "-pass", "pass:miau").start()
        process.outputStream.use { it.write(text.toByteArray()) }
        val written = process.inputStream.readBytes().toString(Charsets.UTF_8)
        process.waitFor()
        assertEquals(text, OpenSslAes.decrypt("miau", written))
    }

    @Test
    fun wrongPasswordThrows() {
        val cipher = OpenSslAes.encrypt("right", "secret note")
        // Both a wrong password and text that is not cipher text throw. Only Exception is
        // required, not a particular subtype.
        assertThrows(Exception::class.java) { OpenSslAes.decrypt("wrong", cipher) }
        assertThrows(Exception::class.java) { OpenSslAes.decrypt("right", "not a cipher text") }
    }

    // rich notes

    @Test
    fun richNoteWithABoldWordIsSavedAsType8AndShownBold() {
        val edit = open(ActivityNoteEditRichEdit::class.java, extra = "shortcutnewnote")
        edit.binding.tittle.setText("Shopping")
        edit.content.setText("buy milk today")
        // Selects "milk" (positions 4 to 8). The first toolbar child is the button that makes the
        // selection bold, as the saved <b>milk</b> shows.
        edit.content.setSelection(4, 8)
        edit.binding.areToolbar.getChildAt(0).performClick()
        edit.binding.btSave.performClick()
        assertEquals("app.notepad.catnotes.ActivityMain", shadowOf(edit).nextStartedActivity.component!!.className)

        val note = stored("Shopping")
        // Rich notes are stored as type "8" with their markup as HTML in the content.
        assertEquals("8", note.crypted)
        assertTrue(note.content, note.content.contains("<b>milk</b>"))
        // Both the rich viewer and the rich editor must turn the stored markup back into a bold
        // span over the same word.
        assertEquals("milk", boldText(open(ActivityShowNoteRichEdit::class.java, note).content.text!!))
        assertEquals("milk", boldText(open(ActivityNoteEditRichEdit::class.java, note).content.text!!))
    }

    @Test
    fun encryptedRichNoteIsType9AndOpensOnlyWithItsPassword() {
        val note = welcome().apply { content = "<p>buy <b>milk</b></p>"; crypted = "8" }
        val edit = open(ActivityNoteEditRichEdit::class.java, note)
        edit.showPWDialogEncrypt()
        // An empty password is answered with a retry, and then "tabby" is accepted. Saving stores
        // type "9" with cipher text that decrypts to the original markup.
        password("")
        press(BUTTON_POSITIVE)
        password("tabby")
        edit.binding.btSave.performClick()
        val locked = db.get(note.id)
        assertEquals("9", locked.crypted)
        assertFalse(locked.content.contains("milk"))
        assertTrue(OpenSslAes.decrypt("tabby", locked.content).contains("<b>milk</b>"))

        val show = open(ActivityShowNoteRichEdit::class.java, locked)
        show.binding.decryptBtn.performClick()
        // In the rich viewer, a wrong password hides the word, and cancelling still leaves some
        // text shown rather than an empty view.
        password("tom")
        assertFalse(show.content.text.toString().contains("milk"))
        press(BUTTON_NEGATIVE)
        assertNotEquals("", show.content.text.toString())
        show.showPWDecriptDialog()
        password("tabby")
        // After the right password and a confirmation, the view shows the bold word again and
        // reports type "8".
        press(BUTTON_POSITIVE)
        assertEquals("milk", boldText(show.content.text!!))
        assertEquals("8", show.iscrypted)

        val again = open(ActivityNoteEditRichEdit::class.java, locked)
        again.binding.decryptBtn.performClick()
        password("tom")
        assertNotEquals("", again.content.text.toString())
        // In the rich editor, the wrong-password dialog's message starts with the password_wrong
        // string, and its positive button asks again.
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith(app.getString(R.string.password_wrong)))
        press(BUTTON_POSITIVE)
        password("")
        press(BUTTON_POSITIVE)
        password("tabby")
        press(BUTTON_POSITIVE)
        assertEquals("8", again.iscrypted)
        // After unlocking, the editor is editable again. Saving writes the note back as plain rich
        // type "8" with readable markup.
        assertTrue(again.content.isFocusable)
        again.binding.btSave.performClick()
        assertEquals("8", db.get(note.id).crypted)
        assertTrue(db.get(note.id).content.contains("<b>milk</b>"))
    }
}
