package app.notepad.catnotes

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityEditNoteBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import com.daimajia.slider.library.SliderLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The plain note editor: a new note, or the note handed in under EXTRA_OBJCT, with its title,
 * text and category.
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
            remindervalue = note.reminder ?: "reminder_none"
            picturestosavetotal = note.picture ?: ""
            savedVideoPath = note.video ?: ""
        }
        if (category == null) category = db.firstCategory
        showCategory()
        showReminder()

        binding.lytCategory.setOnClickListener { chooseCategory() }
        binding.btSave.setOnClickListener { saveNote(); finish() }
        binding.buttonDate.setOnClickListener { pickReminder() }
        reminder_switch.setOnCheckedChangeListener { view, checked ->
            // A change made from code carries a tag and is already handled there.
            if (view.tag == null && !checked) toggleReminder(false)
        }
    }

    private fun showCategory() {
        val cat = category ?: return
        binding.catText.text = cat.name
        binding.catIcon.setImageResource(Tools.StringToResId(cat.icon, this))
        try {
            binding.catIcon.setColorFilter(Color.parseColor(cat.color))
        } catch (e: IllegalArgumentException) {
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

    private fun chooseCategory() {
        val categories = db.allCategory
        AlertDialog.Builder(this)
            .setTitle(R.string.smschoosecatecory)
            .setItems(categories.map { it.name }.toTypedArray()) { dialog, which ->
                category = categories[which]
                showCategory()
                dialog.dismiss()
            }
            .show()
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

    fun saveNote() {
        val note = ext_note ?: Note().apply {
            favourite = 0
            video = ""
            voice = ""
            longitude = ""
            latitude = ""
            important = ""
            crypted = "0"
        }
        note.tittle = tittle.text.toString()
        note.content = content.text.toString()
        note.category = category
        note.picture = picturestosavetotal ?: ""
        note.video = savedVideoPath
        note.reminder = remindervalue
        if (ext_note == null || Application.isUpdateDateByNoteEdit || note.lastEdit == 0L) {
            note.lastEdit = System.currentTimeMillis()
        }
        if (ext_note == null) {
            db.insertNote(note)
        } else {
            db.updateNote(note)
        }
        ext_note = note
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
