/*
 * Edits one plain note and writes it back. onCreate fills the fields from the Note under
 * EXTRA_OBJCT, or for a new note from shared text or images, and then attaches the listeners.
 * saveNote copies every field into ext_note, inserting the note the first time and updating it
 * afterwards, so ext_note is the state that decides between insert and update. Pictures, video,
 * voice and PDF text arrive through activity-result launchers, which change picturestosavetotal,
 * savedVideoPath, savedVoicePath or content and redraw with setdemoslider or showMedia. The save
 * button, the pin and reminder paths, the favourite item and the onPause autosave all go through
 * saveNote.
 */
package app.notepad.catnotes

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.configs.Constant
import app.notepad.catnotes.contractresult.ContractsForResults
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ActivityEditNoteBinding
import app.notepad.catnotes.fragment.AudioRecorderFragment
import app.notepad.catnotes.imagetools.SaveImageCameraTask
import app.notepad.catnotes.imagetools.SaveImageTask
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.notesfunctions.NoteTools
import app.notepad.catnotes.pdfimport.ReadPdfFile
import app.notepad.catnotes.printing.PrintHtml
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools
import app.notepad.imagetools.ImageSavedInterface
import com.daimajia.slider.library.SliderLayout
import crypt.OpenSslAes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * The plain note editor: a new note, or the note handed in under EXTRA_OBJCT, with its title,
 * text, category, reminder, pictures, video and voice recording. A note locked with a password
 * (type "1") keeps its cipher text.
 */
class ActivityNoteEdit : AppCompatActivity(), ImageSavedInterface {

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
    /**
     * 0 for a plain note and 1 once the text has been replaced by cipher text; saveNote stores
     * this as the note's crypted value and showCrypted reads it.
     */
    var iscrypted: String = "0"
    /**
     * Set after a delete so that onPause does not save the deleted note again.
     */
    var deleted = false
    var noOfTimesCalledDate = 0
    var noOfTimesCalledTime = 0
    /**
     * reminder_none means no reminder; toggleReminder(false) sets it back to this value.
     */
    var remindervalue: String = "reminder_none"
    val readableDateFormat = reminderFormat()
    /**
     * Picture paths, each followed by a comma, so two pictures read a.jpg,b.jpg, with a trailing
     * comma; onSavedImage appends to it and setdemoslider removes from it.
     */
    var picturestosavetotal: String? = ""
    var picturetosave: String = ""
    var sharepictures: ArrayList<String>? = null
    var savedVideoPath: String = ""
    var savedVoicePath: String = ""
    /**
     * 1 while the notification switch is on, 0 when it is off; saveNote stores it with the note.
     */
    var noteintray = 0

    /**
     * Launchers must be registered before the activity is created, which is why all of them are
     * field initialisers and not set up inside the click listeners.
     */
    private val pickImage = registerForActivityResult(ContractsForResults.PickImageUri()) { uri ->
        if (uri != null) SaveImageTask(this, this, uri, null, true, false).execute()
    }
    /**
     * The callback ignores its result and reads the picture's Uri from Prefs.cameraPic; when that
     * value is empty, nothing is saved.
     */
    private val takePicture = registerForActivityResult(ContractsForResults.PickCameraUri()) {
        val prefs = Prefs(this)
        if (!prefs.cameraPic.isNullOrEmpty()) {
            SaveImageCameraTask(this, this, Uri.parse(prefs.cameraPic), null, true, prefs.isRotateCampic).execute()
        }
    }
    private val pickVideo = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // A persistable read grant keeps the content Uri readable after a restart, since the
            // note keeps only the Uri string.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            savedVideoPath = uri.toString()
            showMedia()
        }
    }
    private val importPdf = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) ReadPdfFile(this, uri, content).execute()
    }
    private val askMicrophone = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) showRecorder()
    }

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

        // When the extra is missing, ext_note stays null, and every later step treats the note as
        // new.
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
            savedVoicePath = note.voice ?: ""
            noteintray = note.noteintray
        }
        // Shared text fills a new note only; an existing note keeps its own title and text.
        if (ext_note == null && intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            tittle.setText(intent.getStringExtra(Intent.EXTRA_SUBJECT))
            content.setText(intent.getStringExtra(Intent.EXTRA_TEXT))
        }
        if (ext_note == null && intent.type?.startsWith("image/") == true) saveSharedImages()
        // A new note, or a note without a category, falls back to the database's first category.
        if (category == null) category = db.firstCategory
        showCategory(this, category, binding.catIcon, binding.catText)
        binding.time.text = Tools.stringToDate(ext_note?.lastEdit ?: System.currentTimeMillis())
        showDisplayColours(binding.time, binding.catText)
        capitaliseFirstLetter(tittle, content)
        showReminder()
        showCrypted()
        setdemoslider()
        showMedia()
        // The switch is set before its listener is attached below, so loading the pinned state
        // neither saves the note nor cancels its notification.
        binding.notificationSwitch.isChecked = noteintray == 1

        binding.lytCategory.setOnClickListener {
            chooseCategory(this, db) {
                category = it
                showCategory(this, it, binding.catIcon, binding.catText)
            }
        }
        // The note is saved first, so it is written before the editor closes.
        binding.btSave.setOnClickListener { saveNote(); closeEditor(this) }
        binding.buttonDate.setOnClickListener { pickReminder() }
        binding.buttonFoto.setOnClickListener {
            // Item 0 of media_photo_options takes a camera picture; any other item picks an image
            // from the gallery.
            AlertDialog.Builder(this).setTitle(R.string.media_add_picture).setItems(R.array.media_photo_options) { _, which ->
                if (which == 0) takePicture.launch(Intent()) else pickImage.launch(Intent())
            }.show()
        }
        binding.buttonVideo.setOnClickListener { pickVideo.launch(arrayOf("video/*")) }
        binding.buttonAttachment.setOnClickListener {
            // If the microphone permission is already granted, the recorder opens at once.
            // Otherwise it opens only from askMicrophone's callback after a grant, and a refusal
            // does nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) showRecorder()
            else askMicrophone.launch(Manifest.permission.RECORD_AUDIO)
        }
        binding.notificationSwitch.setOnCheckedChangeListener { _, checked ->
            noteintray = if (checked) 1 else 0
            AutoSaveNoteExistsNotifications()
            // Turning the switch off also cancels the notification whose id is the note's id as an
            // Int.
            if (!checked) ext_note?.let { noteNotifications(this).cancel(it.id.toInt()) }
        }
        binding.encryptBtn.setOnClickListener { showPWDialogEncrypt() }
        binding.decryptBtn.setOnClickListener { showPWDecriptDialog() }
        reminder_switch.setOnCheckedChangeListener { view, checked ->
            // A change made from code carries a tag and is already handled there.
            if (view.tag == null) {
                // Switching on shows the reminder state and opens the date picker; switching off
                // clears the reminder.
                if (checked) {
                    showReminder()
                    pickReminder()
                } else toggleReminder(false)
            }
        }
    }

    private fun showReminder() = showReminder(remindervalue, reminder_switch, reminder_time)

    /** A note locked with a password shows its cipher text, which cannot be edited. */
    private fun showCrypted() {
        val locked = iscrypted == "1"
        // Without focus the cipher text cannot be typed into, so it stays exactly as encrypt
        // produced it.
        content.isFocusable = !locked
        content.isFocusableInTouchMode = !locked
        binding.encryptBtn.visibility = if (locked) View.GONE else View.VISIBLE
        binding.decryptBtn.visibility = if (locked) View.VISIBLE else View.GONE
    }


    private fun pickReminder() {
        // Both call counters restart from zero for each new reminder pick.
        noOfTimesCalledDate = 0
        noOfTimesCalledTime = 0
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, DateSetListener(this, calendar), calendar[Calendar.YEAR],
            calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    /** Switches the note's reminder on (with remindervalue) or off. */
    fun toggleReminder(on: Boolean) {
        if (!on) {
            remindervalue = "reminder_none"
            // Only a saved note can have a reminder to cancel; the cleared value is then stored
            // through AutoSaveNoteExistsNotifications.
            ext_note?.let { cancelReminder(this, it) }
            AutoSaveNoteExistsNotifications()
        }
        showReminder()
    }

    /** Saves a note that already exists, so that a reminder or pin just set is stored and posted with it. */
    fun AutoSaveNoteExistsNotifications() {
        // A note that has never been saved is left alone here.
        if (ext_note != null) saveNote()
    }

    /** Shows the note's pictures in the slider; a tap shows one full-screen or deletes it. */
    fun setdemoslider() {
        showPictures(mDemoSlider!!, picturestosavetotal) { picture ->
            AlertDialog.Builder(this).setItems(R.array.media_picture_options) { _, which ->
                if (which == 0) showFullPicture(this, picture) else {
                    // Rebuilds the list without the tapped path, with each kept path followed by a
                    // comma; the empty piece after the last comma is dropped too. For example,
                    // a.jpg,b.jpg, without b.jpg gives a.jpg,.
                    picturestosavetotal = picturestosavetotal.orEmpty().split(",")
                        .filter { it.isNotEmpty() && it != picture }.joinToString("") { "$it," }
                    // The file is also deleted from storage, and the slider is redrawn from the
                    // new list.
                    File(picture).delete()
                    setdemoslider()
                }
            }.show()
        }
    }

    /** A picture from the camera or the gallery is saved: it joins the note's pictures. */
    override fun onSavedImage(theimagestring: String) {
        // Appends the new path with its trailing comma, keeping the format that setdemoslider
        // splits on.
        picturestosavetotal += "$theimagestring,"
        setdemoslider()
    }

    /** Images shared to the app (ACTION_SEND or ACTION_SEND_MULTIPLE) are saved into the new note. */
    @Suppress("DEPRECATION")
    private fun saveSharedImages() {
        val multiple = intent.action == Intent.ACTION_SEND_MULTIPLE
        val uris = if (multiple) intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            else listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Images are decoded off the main thread; a stream that does not decode is skipped with
        // continue.
        lifecycleScope.launch(Dispatchers.IO) {
            for (uri in uris) {
                val bitmap = Ref.ObjectRef<Bitmap>()
                bitmap.element = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: continue
                if (multiple) handleSendMultipleImagesSave(Ref.ObjectRef(), bitmap, this@ActivityNoteEdit)
                else handleSendImageSave(Ref.ObjectRef(), bitmap, this@ActivityNoteEdit)
            }
            // Only the multi-image path redraws the slider here, and it switches back to the main
            // thread to do so.
            if (multiple) withContext(Dispatchers.Main) { setdemoslider() }
        }
    }

    /** The note's video in its player, and the video and voice recording in the attachment list. */
    fun showMedia() {
        // After a video is deleted, showMedia runs again so the player and the attachment list
        // show the change.
        showVideo(this, savedVideoPath, videotitle!!, linearvideo!!, binding.andExoPlayerView, binding.videooptions) { dialog, which ->
            VideoDeleteClickListener(this).onClick(dialog, which)
            showMedia()
        }
        showAttachmentList(this, binding.linearattachment, binding.attachmentlistview,
            listOf(savedVideoPath, savedVoicePath).filter { it.isNotEmpty() })
    }

    /** The voice recorder (AudioRecorderFragment) in a dialog; Attach keeps the recording in the note. */
    private fun showRecorder() {
        // Creates Constant.AUDIO_PATH and any missing parent folders before the recorder is shown.
        File(Constant.AUDIO_PATH).mkdirs()
        val recorder = AudioRecorderFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when requireView
        // hands it to the dialog; dismissing the dialog in any way removes the fragment again.
        supportFragmentManager.beginTransaction().add(recorder, "recorder").commitNow()
        AlertDialog.Builder(this).setTitle(R.string.media_record).setView(recorder.requireView())
            .setPositiveButton(R.string.media_attach) { _, _ ->
                val clip = recorder.audioContent
                // A clip string that ends in ,0 is not attached. Otherwise the part before the
                // first comma becomes the voice path, so /x/a.m4a,5 keeps /x/a.m4a.
                if (!clip.endsWith(",0")) savedVoicePath = clip.substringBefore(",")
                showMedia()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> recorder.audioRecordRetry() }
            .setOnDismissListener { supportFragmentManager.beginTransaction().remove(recorder).commit() }
            .show()
    }

    fun showPWDialogEncrypt() {
        showPasswordDialog(this, R.string.encrypt_note, { input ->
            DialogInterface.OnClickListener { _, _ ->
                val pw = input.text.toString()
                // An empty password goes to the retry prompt, which reopens this dialog, and
                // nothing is encrypted.
                if (pw.isEmpty()) {
                    showPasswordRetry(this, R.string.password_empty) { _, _ -> showPWDialogEncrypt() }
                } else {
                    // The editor text becomes the cipher text and the note is marked 1; nothing is
                    // stored until saveNote runs.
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
                    // If decrypt throws, the retry prompt opens, and both the cipher text and the
                    // 1 mark stay as they are.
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

    fun hideKeyboard(view: View) = hideKeyboard(this, view)

    fun saveNote() {
        // A new note starts with favourite 0 and with empty video, voice, longitude, latitude and
        // important fields; the fields below are then copied in both cases.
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
        note.voice = savedVoicePath
        note.noteintray = noteintray
        note.reminder = remindervalue
        // The edit time is updated for every new note, for any edit while
        // Application.isUpdateDateByNoteEdit is set, and for a note whose time is still 0.
        if (ext_note == null || Application.isUpdateDateByNoteEdit || note.lastEdit == 0L) {
            note.lastEdit = System.currentTimeMillis()
        }
        if (ext_note == null) {
            // The id returned by insertNote goes into the note, and ext_note is then set to it, so
            // later saves update this row instead of inserting another.
            note.id = db.insertNote(note)
        } else {
            db.updateNote(note)
        }
        ext_note = note
        // notifyNote gets the stored note after every save, whether the note is new or existing.
        notifyNote(this, note)
    }

    /** Autosave (settings: enable_autosave) whenever the editor is left with something written. */
    override fun onPause() {
        super.onPause()
        // Autosave skips a deleted note, runs only while the setting is on, and needs a non-blank
        // title or text, so leaving an untouched new editor adds no empty note.
        if (!deleted && Application.enableAutosafe &&
            (tittle.text.isNotBlank() || content.text.toString().isNotBlank())) saveNote()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeEditor(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note, menu)
        // Both menus are inflated into the same menu, so the PDF items come after the note items.
        menuInflater.inflate(R.menu.menu_note_pdf, menu)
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
                // A new note is saved first so toggleFavourite gets a note with an id;
                // invalidateOptionsMenu then runs onPrepareOptionsMenu again to update the check
                // mark.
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
                // An unsaved note has no row to delete, but deleted is still set so that onPause
                // does not save it.
                ext_note?.let { db.deleteNote(it.id) }
                deleted = true
                closeEditor(this)
            }
            R.id.action_note_pdf -> {
                NoteTools.createPDFEmailnew(this, content, tittle, false)
                Toast.makeText(this, getString(R.string.pdf_saved, getExternalFilesDir("BackupNotes/")?.path), Toast.LENGTH_LONG).show()
            }
            R.id.action_note_importpdf -> importPdf.launch(arrayOf("application/pdf"))
            R.id.action_note_print -> PrintHtml.printasHtml(this, tittle.text.toString(), content.text.toString(),
                picturestosavetotal?.split(",")?.firstOrNull { it.isNotEmpty() })
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
