/*
 * Shows a stored plain note read-only. onCreate requires a Note in the intent, because the cast
 * fails without one, and fills the title, body, category, date, attachment list and picture
 * slider. The password listeners share content and iscrypted and may replace the body with
 * decrypted text; onWindowFocusChanged then updates the decrypt button. The floating button passes
 * the note, with the body as it is currently shown, to ActivityNoteEdit and closes this screen.
 * openFile and openFileUri serve the attachment chooser.
 */
package app.notepad.catnotes

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.notepad.catnotes.databinding.ActivityShowNoteBinding
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools
import java.io.File

/**
 * Shows a plain note (types "", "0", "1") with its category, date and attachments; a note locked
 * with a password shows its cipher text until it is decrypted.
 */
class ActivityShowNote : AppCompatActivity() {

    companion object {
        const val AUTHORITY = ActivityNoteEdit.AUTHORITY
    }

    lateinit var binding: ActivityShowNoteBinding
    var content: TextView? = null
    /**
     * Here "1" marks a locked plain note; a note with no value counts as "0".
     */
    var iscrypted: String = "0"
    var ext_note: Note? = null
    /**
     * Comma-separated picture paths. An empty value means there are no pictures, and then the
     * share dialog gets no file-sharing option.
     */
    var picturestosavetotal: String? = ""
    var sharepictures: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        content = binding.content
        content!!.textSize = Tools.getFontSize(this).toFloat()

        @Suppress("DEPRECATION")
        val note = intent.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note
        ext_note = note
        binding.tittle.text = note.tittle
        showLinks(content!!)
        content!!.text = note.content
        iscrypted = note.crypted ?: "0"
        picturestosavetotal = note.picture ?: ""
        showCategory(this, note.category, binding.catIcon, binding.catText)
        binding.time.text = Tools.stringToDate(note.lastEdit)
        showDisplayColours(binding.time, binding.catText)
        showAttachments(note)
        showPictures(binding.slider, picturestosavetotal) { showFullPicture(this, it) }
        showCryptButton()
        binding.decryptBtn.setOnClickListener { showPWDecriptDialog() }
        binding.fabshownote.setOnClickListener {
            // The editor gets the text as it stands here, decrypted if the user kept it readable.
            note.content = content!!.text.toString()
            note.crypted = iscrypted
            startActivity(Intent(this, ActivityNoteEdit::class.java).putExtra(ActivityNoteEdit.EXTRA_OBJCT, note))
            finish()
        }
    }

    /** The decrypt button is there while the note is locked; the password dialogs may change that. */
    private fun showCryptButton() {
        binding.decryptBtn.visibility = if (iscrypted == "1") View.VISIBLE else View.GONE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) showCryptButton()
    }

    /** The note's pictures, video and voice recording; a tap opens or shares one. */
    private fun showAttachments(note: Note) {
        // Example: picture "a.jpg, b.jpg", video null and voice "" give ["a.jpg", "b.jpg"].
        // listOfNotNull drops the null, and trim and filter drop the blank entries, including the
        // single "" that an empty picture string splits into.
        val paths = ((note.picture ?: "").split(",") + listOfNotNull(note.video, note.voice))
            .map { it.trim() }.filter { it.isNotEmpty() }
        showAttachmentList(this, binding.linearattachment, binding.attachmentlistview, paths)
        // position indexes paths, the same list that was handed to showAttachmentList, so the
        // chosen row maps to its path.
        binding.attachmentlistview.setOnItemClickListener { _, _, position, _ ->
            AlertDialog.Builder(this).setTitle(R.string.attachment)
                .setItems(R.array.attachment_options, AttachmentChooserClickListener(paths[position], this))
                .show()
        }
    }

    fun openFile(file: File) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths that
        // the provider at AUTHORITY shares.
        openFileUri(FileProvider.getUriForFile(this, AUTHORITY, file))
    }

    fun openFileUri(uri: Uri) {
        // The MIME type comes from the content resolver, and the read-permission flag lets the
        // chosen app open the content URI.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // When no app can take the intent, the catch below shows a toast instead of letting
            // the activity crash.
            startActivity(Intent.createChooser(view, ""))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_share_app_found, Toast.LENGTH_SHORT).show()
        }
    }

    fun showPWDecriptDialog() {
        showPasswordDialog(this, R.string.decrypt_note, { DecryptPasswordClickListenerShowNote(it, this) },
            DismissPasswordDialogListener())
    }

    fun hideKeyboard(view: View) = hideKeyboard(this, view)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note, menu)
        // The viewer offers neither favourite nor delete, so both are removed from the shared note
        // menu.
        menu.removeItem(R.id.action_note_fav)
        menu.removeItem(R.id.action_note_delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_note_share -> showShareDialog(this, ext_note!!.tittle, content!!.text.toString(),
                { ShareTextClickListener(it, this) },
                if (picturestosavetotal.isNullOrEmpty()) null else { it -> ShareFileClickListener(it, this) })
            R.id.action_note_fontsize -> showFontSizeDialog(this, content!!) { preview, min, size ->
                FontSizeSeekBarListenerShowNote(preview, min, size, this)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
