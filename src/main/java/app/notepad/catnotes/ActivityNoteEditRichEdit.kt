package app.notepad.catnotes

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
 * toolbar's styles.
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
    var iscrypted: String = "8"
    var ext_note: Note? = null
    var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNoteRichEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ctx = this
        db = DatabaseManager(this)
        content = binding.content
        videotitle = binding.videotitle
        linearvideo = binding.linearvideo

        @Suppress("DEPRECATION")
        ext_note = intent.getSerializableExtra(EXTRA_OBJCT) as Note?
        ext_note?.let { note ->
            binding.tittle.setText(note.tittle)
            content.fromHtml(note.content ?: "")
            category = note.category
            iscrypted = note.crypted ?: "8"
            savedVideoPath = note.video ?: ""
        }
        if (category == null) category = db.firstCategory
        showCategory()
        binding.lytCategory.setOnClickListener { chooseCategory() }
        binding.btSave.setOnClickListener { saveNote(); finish() }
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

    fun saveNote() {
        val note = ext_note ?: Note().apply {
            favourite = 0
            picture = ""
            voice = ""
            longitude = ""
            latitude = ""
            important = ""
            reminder = "reminder_none"
        }
        note.tittle = binding.tittle.text.toString()
        note.content = content.html
        note.category = category
        note.video = savedVideoPath
        note.crypted = iscrypted
        if (ext_note == null || Application.isUpdateDateByNoteEdit || note.lastEdit == 0L) {
            note.lastEdit = System.currentTimeMillis()
        }
        if (ext_note == null) db.insertNote(note) else db.updateNote(note)
        ext_note = note
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
