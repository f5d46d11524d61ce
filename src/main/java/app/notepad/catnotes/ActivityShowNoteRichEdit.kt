/*
 * Shows a rich note read-only. onCreate requires a Note in the intent, renders its HTML body in an
 * AREditText that cannot take focus, and shows the title, category and date. The decrypt listeners
 * share content and iscrypted and may replace the body and change iscrypted; onWindowFocusChanged
 * then updates the decrypt button. The floating button passes the note to ActivityNoteEditRichEdit
 * and closes this screen.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.databinding.ActivityShowNoteRichEditBinding
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import com.chinalwb.are.AREditText

/**
 * Shows a rich note (types "8", "9") read-only; an encrypted one shows its cipher text until it
 * is decrypted.
 */
class ActivityShowNoteRichEdit : AppCompatActivity() {

    companion object {
        const val AUTHORITY = ActivityNoteEdit.AUTHORITY
    }

    lateinit var binding: ActivityShowNoteRichEditBinding
    lateinit var ctx: Context
    lateinit var content: AREditText
    /**
     * "8" for a readable rich note and "9" for an encrypted one; a note with no value counts as
     * "8".
     */
    var iscrypted: String = "8"
    var ext_note: Note? = null
    var picturestosavetotal: String? = ""
    var sharepictures: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowNoteRichEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ctx = this
        content = binding.content
        content.textSize = Tools.getFontSize(this).toFloat()
        // Without focus the field cannot be typed into, so this screen only displays the note.
        content.isFocusable = false
        content.isFocusableInTouchMode = false

        @Suppress("DEPRECATION")
        val note = intent.getSerializableExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT) as Note
        ext_note = note
        binding.tittle.text = note.tittle
        showLinks(content)
        content.fromHtml(note.content ?: "")
        iscrypted = note.crypted ?: "8"
        picturestosavetotal = note.picture ?: ""
        showCategory(this, note.category, binding.catIcon, binding.catText)
        binding.time.text = Tools.stringToDate(note.lastEdit)
        showDisplayColours(binding.time, binding.catText)
        showCryptButton()
        binding.decryptBtn.setOnClickListener { showPWDecriptDialog() }
        binding.fabshownote.setOnClickListener {
            // The editor gets the text as it stands here, decrypted if the user kept it readable.
            if (iscrypted == "8") note.content = content.html
            note.crypted = iscrypted
            startActivity(Intent(this, ActivityNoteEditRichEdit::class.java)
                .putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, note))
            finish()
        }
    }

    /** The decrypt button is there while the note is encrypted; the password dialogs may change that. */
    private fun showCryptButton() {
        binding.decryptBtn.visibility = if (iscrypted == "9") View.VISIBLE else View.GONE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) showCryptButton()
    }

    fun showPWDecriptDialog() {
        showPasswordDialog(this, R.string.decrypt_note, { DecryptClickListener(it, this) },
            DismissListener())
    }

    fun hideKeyboard(view: View) = hideKeyboard(this, view)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note, menu)
        menu.removeItem(R.id.action_note_fav)
        menu.removeItem(R.id.action_note_delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Shares the view's plain characters, so the HTML markup is left out.
            R.id.action_note_share -> showShareDialog(this, ext_note!!.tittle, content.text.toString(),
                { ShareTextListener(it, this) },
                if (picturestosavetotal.isNullOrEmpty()) null else { it -> ShareFileListener(it, this) })
            // Unlike the plain viewer, no seek bar listener factory is passed to the font size
            // dialog.
            R.id.action_note_fontsize -> showFontSizeDialog(this, content)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
