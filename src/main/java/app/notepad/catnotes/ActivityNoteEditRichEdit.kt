/*
 * Edits or creates a rich note. onCreate loads the Note from the intent, or keeps the field
 * defaults when there is none, then fills the title, HTML body, category, video, reminder and tray
 * flag, and wires the buttons and switches to shared helpers. The fields iscrypted, category,
 * savedVideoPath, remindervalue and noteintray hold the edit state. saveNote copies that state
 * into ext_note, inserting the note on its first save and updating it afterwards. The password
 * dialogs' listeners change iscrypted and the body's focusability, and onWindowFocusChanged
 * redraws the crypt buttons once those dialogs close.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityEditNoteRichEditBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import com.chinalwb.are.AREditText

/**
 * The rich note editor: the note's text is kept as HTML (note type "8"), written with the
 * toolbar's styles; encrypted with a password it is type "9" and holds the cipher text.
 */
class ActivityNoteEditRichEdit : AppCompatActivity() {

    companion object {
        /** The same string as ActivityNoteEdit.EXTRA_OBJCT: the widget sends that one to both. */
        const val EXTRA_OBJCT = ActivityNoteEdit.EXTRA_OBJCT
    }

    lateinit var binding: ActivityEditNoteRichEditBinding
    lateinit var ctx: Context
    lateinit var db: DatabaseManager
    lateinit var content: AREditText
    var videotitle: TextView? = null
    var linearvideo: LinearLayout? = null
    var savedVideoPath: String = ""
    /**
     * A new note starts readable; saveNote copies this value into note.crypted and uses it to
     * choose between HTML and plain text.
     */
    var iscrypted: String = "8"
    var ext_note: Note? = null
    var category: Category? = null
    /**
     * Set by the delete action so that onPause does not write the removed note back.
     */
    var deleted = false
    /**
     * "reminder_none" stands for no reminder; turning the reminder switch off writes it back.
     */
    var remindervalue: String = "reminder_none"
    /**
     * 1 while the note is shown in the notification tray, 0 otherwise; it follows the notification
     * switch.
     */
    var noteintray = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNoteRichEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ctx = this
        db = DatabaseManager(this)
        content = binding.content
        content.setToolbar(binding.areToolbar)
        content.textSize = Tools.getFontSize(this).toFloat()
        videotitle = binding.videotitle
        linearvideo = binding.linearvideo

        // For a new note the extra is null, so the let block is skipped. Each nullable note field
        // falls back to the same default that its property starts with.
        @Suppress("DEPRECATION")
        ext_note = intent.getSerializableExtra(EXTRA_OBJCT) as Note?
        ext_note?.let { note ->
            binding.tittle.setText(note.tittle)
            content.fromHtml(note.content ?: "")
            category = note.category
            iscrypted = note.crypted ?: "8"
            savedVideoPath = note.video ?: ""
            remindervalue = note.reminder ?: "reminder_none"
            noteintray = note.noteintray
        }
        // A note without a category, new or stored, gets the database's first category, which
        // saveNote then stores with it.
        if (category == null) category = db.firstCategory
        showCategory(this, category, binding.catIcon, binding.catText)
        binding.time.text = Tools.stringToDate(ext_note?.lastEdit ?: System.currentTimeMillis())
        showDisplayColours(binding.time, binding.catText)
        capitaliseFirstLetter(binding.tittle, content)
        // An encrypted body is cipher text, so the field cannot take focus for typing until
        // DecryptDialogYesListener makes it focusable again.
        if (iscrypted == "9") {
            content.isFocusable = false
            content.isFocusableInTouchMode = false
        }
        showCryptButtons()
        showVideo(this, savedVideoPath, videotitle!!, linearvideo!!, binding.andExoPlayerView,
            binding.videooptions, VideoDeleteClickListenerRichEdit(this))
        showReminder()
        binding.notificationSwitch.isChecked = noteintray == 1
        binding.lytCategory.setOnClickListener {
            chooseCategory(this, db) {
                category = it
                showCategory(this, it, binding.catIcon, binding.catText)
            }
        }
        binding.btSave.setOnClickListener { saveNote(); closeEditor(this) }
        binding.encryptBtn.setOnClickListener { showPWDialogEncrypt() }
        binding.decryptBtn.setOnClickListener { showPWDecriptDialog() }
        binding.buttonDate.setOnClickListener { pickReminder() }
        // The tray flag is saved at once only for a note that is already stored; a new note keeps
        // it until its first save. Turning the switch off cancels the notification whose id is the
        // note id converted to Int.
        binding.notificationSwitch.setOnCheckedChangeListener { _, checked ->
            noteintray = if (checked) 1 else 0
            if (ext_note != null) saveNote()
            if (!checked) ext_note?.let { noteNotifications(this).cancel(it.id.toInt()) }
        }
        binding.reminderSwitch.setOnCheckedChangeListener { view, checked ->
            // A change made from code carries a tag and is already handled there.
            if (view.tag == null) {
                // Turning the switch on redraws it and then opens the picker; remindervalue
                // changes only if a time is actually picked.
                if (checked) {
                    showReminder()
                    pickReminder()
                } else {
                    // Turning it off clears the value. For a stored note, the scheduled reminder
                    // is cancelled and the note is saved so that the database also holds
                    // "reminder_none".
                    remindervalue = "reminder_none"
                    ext_note?.let { cancelReminder(this, it); saveNote() }
                    showReminder()
                }
            }
        }
    }

    private fun showReminder() = showReminder(remindervalue, binding.reminderSwitch, binding.reminderTime)

    /** A reminder time picked ahead is kept (and stored with a note that exists). */
    private fun pickReminder() = pickReminderTime(this) {
        remindervalue = it
        if (ext_note != null) saveNote()
        showReminder()
    }

    /** Encrypt for a readable note, decrypt for an encrypted one. */
    fun showCryptButtons() {
        binding.encryptBtn.visibility = if (iscrypted == "9") View.GONE else View.VISIBLE
        binding.decryptBtn.visibility = if (iscrypted == "9") View.VISIBLE else View.GONE
    }


    /** The password dialogs' listeners change iscrypted; the buttons follow once they close. */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) showCryptButtons()
    }

    fun showPWDialogEncrypt() {
        showPasswordDialog(this, R.string.encrypt_note, { EncryptPasswordClickListener(it, this) },
            EncryptDismissClickListener())
    }

    fun showPWDecriptDialog() {
        showPasswordDialog(this, R.string.decrypt_note, { DecryptPasswordClickListener(it, this) },
            DecryptDismissClickListener())
    }

    /** An encrypted note keeps its cipher text as it is, a readable one its HTML. */
    fun saveNote() {
        // A new note gets empty or zero values for the fields this editor does not handle, so none
        // of them stays unset when it is inserted.
        val note = ext_note ?: Note().apply {
            favourite = 0
            picture = ""
            voice = ""
            longitude = ""
            latitude = ""
            important = ""
        }
        note.tittle = binding.tittle.text.toString()
        // content.text holds the bare characters, which for an encrypted note are the cipher text;
        // content.html would wrap them in markup.
        note.content = if (iscrypted == "9") content.text.toString() else content.html
        note.category = category
        note.video = savedVideoPath
        note.crypted = iscrypted
        note.reminder = remindervalue
        note.noteintray = noteintray
        // The edit time changes for a new note, when the setting asks for it, or when none was
        // stored (0). Otherwise an existing note keeps its date.
        if (ext_note == null || Application.isUpdateDateByNoteEdit || note.lastEdit == 0L) {
            note.lastEdit = System.currentTimeMillis()
        }
        // insertNote returns the new row id. It is kept in note.id, and assigning ext_note below
        // makes every later save update that row instead of inserting another one.
        if (ext_note == null) {
            note.id = db.insertNote(note)
        } else db.updateNote(note)
        ext_note = note
        notifyNote(this, note)
    }

    fun hideKeyboard(view: View) = hideKeyboard(this, view)

    /** Autosave (settings: enable_autosave) whenever the editor is left with something written. */
    override fun onPause() {
        super.onPause()
        // A title and body that are both blank are not saved, so leaving an untouched new note
        // creates no row.
        if (!deleted && Application.enableAutosafe &&
            (binding.tittle.text.isNotBlank() || content.text.toString().isNotBlank())) saveNote()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeEditor(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The favourite check mark is read from ext_note, so a note that was never saved shows
        // unchecked.
        menu.findItem(R.id.action_note_fav).isChecked = ext_note?.favourite == 1
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> closeEditor(this)
            R.id.action_note_fav -> {
                // toggleFavourite needs a stored note, so a new one is saved first; ext_note is
                // then set, which is why the !! below holds.
                if (ext_note == null) saveNote()
                toggleFavourite(db, ext_note!!)
                // Makes onPrepareOptionsMenu run again so the check mark shows the toggled state.
                invalidateOptionsMenu()
            }
            // Shares the body's plain text rather than its HTML, through a chooser with an empty
            // title.
            R.id.action_note_share -> showShareDialog(this, binding.tittle.text.toString(), content.text.toString(),
                { intentdoc -> DialogInterface.OnClickListener { _, _ ->
                    intentdoc.type = "text/plain"
                    startActivity(Intent.createChooser(intentdoc, ""))
                } }, null)
            R.id.action_note_fontsize -> showFontSizeDialog(this, content)
            R.id.action_note_delete -> confirmDelete(this) {
                // A note that was never saved has no row to delete, but deleted is still set so
                // that onPause does not save it on the way out.
                ext_note?.let { db.deleteNote(it.id) }
                deleted = true
                closeEditor(this)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
