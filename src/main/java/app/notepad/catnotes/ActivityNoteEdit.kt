package app.notepad.catnotes

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityEditNoteBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import com.daimajia.slider.library.SliderLayout
import crypt.OpenSslAes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The plain note editor: a new note, or the note handed in under EXTRA_OBJCT, with its title,
 * text, category and reminder. A note locked with a password (type "1") keeps its cipher text.
 */
class ActivityNoteEdit : AppCompatActivity() {

    companion object {
        const val EXTRA_OBJCT = "app.notepad.catnotes.EXTRA_OBJECT_NOTE"
        const val AUTHORITY = "app.notepad.catnotes.fileprovider"
        const val CHANNEL_NOTIFICATION_ONE_ID = "app.notepad.catnotes.NOTIFICATION"
        const val CHANNEL_ONE_NOTIFICATION_NAME = "Pinned notes"
        const val CHANNEL_REMINDER_ONE_ID = "app.notepad.catnotes.REMINDER"
        const val CHANNEL_ONE_REMINDER_NAME = "Reminders"
    }

    lateinit var binding: ActivityEditNoteBinding
    lateinit var ctx: Context
    lateinit var db: DatabaseManager
    lateinit var content: NoteEditText
    lateinit var tittle: EditText
    lateinit var reminder_switch: Switch
    lateinit var reminder_time: TextView
    var videotitle: TextView? = null
    var linearvideo: LinearLayout? = null
    var mDemoSlider: SliderLayout? = null

    var ext_note: Note? = null
    var category: Category? = null
    var iscrypted: String = "0"
    var deleted = false
    var noOfTimesCalledDate = 0
    var noOfTimesCalledTime = 0
    var remindervalue: String = "reminder_none"
    val readableDateFormat = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss", Locale.getDefault())
    var picturestosavetotal: String? = ""
    var picturetosave: String = ""
    var sharepictures: ArrayList<String>? = null
    var savedVideoPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ctx = this
        db = DatabaseManager(this)
        content = binding.content
        tittle = binding.tittle
        reminder_switch = binding.reminderSwitch
        reminder_time = binding.reminderTime
        videotitle = binding.videotitle
        linearvideo = binding.linearvideo
        mDemoSlider = binding.slider
        content.textSize = Tools.getFontSize(this).toFloat()

        @Suppress("DEPRECATION")
        ext_note = intent.getSerializableExtra(EXTRA_OBJCT) as Note?
        ext_note?.let { note ->
            tittle.setText(note.tittle)
            content.setText(note.content)
            category = note.category
            iscrypted = note.crypted ?: "0"
            remindervalue = note.reminder ?: "reminder_none"
            picturestosavetotal = note.picture ?: ""
            savedVideoPath = note.video ?: ""
        }
        if (ext_note == null && intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            tittle.setText(intent.getStringExtra(Intent.EXTRA_SUBJECT))
            content.setText(intent.getStringExtra(Intent.EXTRA_TEXT))
        }
        if (category == null) category = db.firstCategory
        showCategory(this, category, binding.catIcon, binding.catText)
        binding.time.text = Tools.stringToDate(ext_note?.lastEdit ?: System.currentTimeMillis())
        showReminder()
        showCrypted()
        setdemoslider()
        showVideo(this, savedVideoPath, videotitle!!, linearvideo!!, binding.andExoPlayerView,
            binding.videooptions, VideoDeleteClickListener(this))

        binding.lytCategory.setOnClickListener {
            chooseCategory(this, db) {
                category = it
                showCategory(this, it, binding.catIcon, binding.catText)
            }
        }
        binding.btSave.setOnClickListener { saveNote(); closeEditor(this) }
        binding.buttonDate.setOnClickListener { pickReminder() }
        binding.encryptBtn.setOnClickListener { showPWDialogEncrypt() }
        binding.decryptBtn.setOnClickListener { showPWDecriptDialog() }
        reminder_switch.setOnCheckedChangeListener { view, checked ->
            // A change made from code carries a tag and is already handled there.
            if (view.tag == null) {
                if (checked) {
                    showReminder()
                    pickReminder()
                } else toggleReminder(false)
            }
        }
    }

    private fun showReminder() {
        val set = remindervalue != "reminder_none" && remindervalue.isNotEmpty()
        reminder_switch.tag = true
        reminder_switch.isChecked = set
        reminder_switch.tag = null
        reminder_time.text = if (set) remindervalue else ""
        reminder_time.visibility = if (set) View.VISIBLE else View.GONE
    }

    /** A note locked with a password shows its cipher text, which cannot be edited. */
    private fun showCrypted() {
        val locked = iscrypted == "1"
        content.isFocusable = !locked
        content.isFocusableInTouchMode = !locked
        binding.encryptBtn.visibility = if (locked) View.GONE else View.VISIBLE
        binding.decryptBtn.visibility = if (locked) View.VISIBLE else View.GONE
    }


    private fun pickReminder() {
        noOfTimesCalledDate = 0
        noOfTimesCalledTime = 0
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, DateSetListener(this, calendar), calendar[Calendar.YEAR],
            calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    /** Switches the note's reminder on (with remindervalue) or off. */
    fun toggleReminder(on: Boolean) {
        if (!on) remindervalue = "reminder_none"
        showReminder()
    }

    /** Saves a note that already exists, so that a reminder just set is stored with it. */
    fun AutoSaveNoteExistsNotifications() {
        if (ext_note != null) saveNote()
    }

    /** Shows the note's pictures in the slider. */
    fun setdemoslider() {
        mDemoSlider?.visibility =
            if (picturestosavetotal.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showPWDialogEncrypt() {
        showPasswordDialog(this, R.string.encrypt_note, { input ->
            DialogInterface.OnClickListener { _, _ ->
                val pw = input.text.toString()
                if (pw.isEmpty()) {
                    showPasswordRetry(this, R.string.password_empty) { _, _ -> showPWDialogEncrypt() }
                } else {
                    content.setText(OpenSslAes.encrypt(pw, content.text.toString()))
                    iscrypted = "1"
                    showCrypted()
                    hideKeyboard(input)
                }
            }
        }, EncryptDismissClickListener())
    }

    fun showPWDecriptDialog() {
        showPasswordDialog(this, R.string.decrypt_note, { input ->
            DialogInterface.OnClickListener { _, _ ->
                val pw = input.text.toString()
                if (pw.isEmpty()) {
                    showPasswordRetry(this, R.string.password_empty) { _, _ -> showPWDecriptDialog() }
                } else try {
                    content.setText(OpenSslAes.decrypt(pw, content.text.toString()))
                    iscrypted = "0"
                    showCrypted()
                    hideKeyboard(input)
                } catch (e: Exception) {
                    showPasswordRetry(this, R.string.password_wrong) { _, _ -> showPWDecriptDialog() }
                }
            }
        }, DecryptDismissClickListener())
    }

    fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun saveNote() {
        val note = ext_note ?: Note().apply {
            favourite = 0
            video = ""
            voice = ""
            longitude = ""
            latitude = ""
            important = ""
        }
        note.tittle = tittle.text.toString()
        note.content = content.text.toString()
        note.category = category
        note.crypted = iscrypted
        note.picture = picturestosavetotal ?: ""
        note.video = savedVideoPath
        note.reminder = remindervalue
        if (ext_note == null || Application.isUpdateDateByNoteEdit || note.lastEdit == 0L) {
            note.lastEdit = System.currentTimeMillis()
        }
        if (ext_note == null) {
            db.insertNote(note)
            note.id = db.allNotes.maxOf { it.id }
        } else {
            db.updateNote(note)
        }
        ext_note = note
    }

    /** Autosave (settings: enable_autosave) whenever the editor is left with something written. */
    override fun onPause() {
        super.onPause()
        if (!deleted && Application.enableAutosafe &&
            (tittle.text.isNotBlank() || content.text.toString().isNotBlank())) saveNote()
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
        menu.findItem(R.id.action_note_fav).isChecked = ext_note?.favourite == 1
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> closeEditor(this)
            R.id.action_note_fav -> {
                if (ext_note == null) saveNote()
                toggleFavourite(db, ext_note!!)
                invalidateOptionsMenu()
            }
            R.id.action_note_share -> showShareDialog(this, tittle.text.toString(), content.text.toString(),
                { ShareTextListenerNoteEdit(it, this) },
                if (picturestosavetotal.isNullOrEmpty() || ext_note == null) null else { it -> ShareFilesListener(it, this) })
            R.id.action_note_fontsize -> showFontSizeDialog(this, content) { preview, min, size ->
                FontSizeSeekBarListener(preview, min, size, this)
            }
            R.id.action_note_delete -> confirmDelete(this) {
                ext_note?.let { db.deleteNote(it.id) }
                deleted = true
                closeEditor(this)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
