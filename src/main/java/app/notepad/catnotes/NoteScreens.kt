/*
 * Top-level helpers the note screens call for dialogs: font size, sharing, password entry and
 * retry, category choice, deletion, and reminder pickers. They also apply display settings from
 * Application and Prefs, fill the video, picture and attachment views, and manage reminder alarms
 * and notifications. A reminder is kept as a string in reminderFormat: pickReminderTime produces
 * it, showReminder displays it, and notifyNote parses it to arm the alarm. reminderIntent builds
 * the same PendingIntent for a note each time, so cancelReminder can find and cancel the alarm
 * that notifyNote set.
 */
package app.notepad.catnotes

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.text.format.DateFormat
import android.text.util.Linkify
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.adapter.AttachmentAdapter
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.DialogSetFontBinding
import app.notepad.catnotes.databinding.PasswordDialogBinding
import app.notepad.catnotes.imagezoon.ImageviewActivity
import app.notepad.catnotes.model.Attachment
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.receiver.AlarmReceiverNotesReminder
import app.notepad.catnotes.utils.Tools
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.potyvideo.library.AndExoPlayerView
import es.dmoral.toasty.Toasty
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Dialogs and views the four note screens share.

/** The range of the font size dialog, in sp. */
const val FONT_SIZE_MIN = 10
/**
 * The seek bar therefore runs from 0 to 30, and progress p stands for 10 + p sp.
 */
const val FONT_SIZE_MAX = 40

/** The font size dialog: the seek bar's listener previews the size, OK stores it and shows it in [content]. */
fun showFontSizeDialog(activity: Activity, content: TextView,
                       listener: ((TextView, Int, TextView) -> SeekBar.OnSeekBarChangeListener)? = null) {
    val font = DialogSetFontBinding.inflate(activity.layoutInflater)
    val start = Tools.getFontSize(activity)
    font.textViewFontPreview.textSize = start.toFloat()
    font.textViewFontSizeSeekBar.text = "$start"
    font.seekBarFontSize.max = FONT_SIZE_MAX - FONT_SIZE_MIN
    // The bar starts at the stored size; a stored 16 gives progress 6 out of 30.
    font.seekBarFontSize.progress = start - FONT_SIZE_MIN
    // A caller-supplied factory, given the preview, the minimum and the label, replaces the
    // default listener, which only updates the preview and the label.
    font.seekBarFontSize.setOnSeekBarChangeListener(
        listener?.invoke(font.textViewFontPreview, FONT_SIZE_MIN, font.textViewFontSizeSeekBar)
            ?: object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    font.textViewFontPreview.textSize = (FONT_SIZE_MIN + progress).toFloat()
                    font.textViewFontSizeSeekBar.text = "${FONT_SIZE_MIN + progress}"
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
    AlertDialog.Builder(activity).setTitle(R.string.fontsize).setView(font.root)
        .setPositiveButton(R.string.ok) { _, _ ->
            Tools.setFontSize(activity, FONT_SIZE_MIN + font.seekBarFontSize.progress)
            content.textSize = Tools.getFontSize(activity).toFloat()
        }
        .setNegativeButton(R.string.cancel, null).show()
}

/** Share as text, or (with [files]) the note's first picture; both get the same SEND intent. */
fun showShareDialog(activity: Activity, title: String?, text: String,
                    texts: (Intent) -> DialogInterface.OnClickListener,
                    files: ((Intent) -> DialogInterface.OnClickListener)?) {
    // Both buttons' listeners get this same Intent object, so anything one of them sets on it,
    // such as its type, stays on it.
    val intentdoc = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
    val builder = AlertDialog.Builder(activity).setTitle(R.string.share_via)
        .setPositiveButton(R.string.share_text, texts(intentdoc))
        .setNegativeButton(R.string.cancel, null)
    // The picture button appears only when a files listener is given.
    if (files != null) builder.setNeutralButton(R.string.share_pictures, files(intentdoc))
    builder.show()
}

/** Hides the soft keyboard that [view] holds. */
fun hideKeyboard(activity: Activity, view: View) {
    (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** The password dialog (password_dialog); [ok] gets the password field. */
fun showPasswordDialog(activity: Activity, title: Int, ok: (EditText) -> DialogInterface.OnClickListener,
                       cancel: DialogInterface.OnClickListener) {
    val pw = PasswordDialogBinding.inflate(activity.layoutInflater)
    pw.titelpwdialog.setText(title)
    pw.textView1.setText(R.string.password_dialog_hint)
    // The dialog can't be dismissed by tapping outside, so it ends only through OK or Cancel. OK's
    // listener holds the input field and reads it when pressed.
    AlertDialog.Builder(activity).setView(pw.root).setCancelable(false)
        .setPositiveButton(R.string.ok, ok(pw.pwInput))
        .setNegativeButton(R.string.cancel, cancel)
        .show()
}

/** The error dialog for an empty or wrong password, with a retry. */
fun showPasswordRetry(activity: Activity, message: Int, retry: DialogInterface.OnClickListener) {
    AlertDialog.Builder(activity).setTitle(R.string.dialog_error)
        .setMessage(activity.getString(message) + " \n \n" + activity.getString(R.string.password_try_again))
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.dlg_button_retry, retry)
        .show()
}

/** A note's category as its icon in the category's colour and its name. */
fun showCategory(activity: Activity, category: Category?, icon: ImageView, name: TextView) {
    // A null category leaves the icon and the name as they were.
    val cat = category ?: return
    name.text = cat.name
    icon.setImageResource(Tools.StringToResId(cat.icon, activity))
    // Color.parseColor throws for a string it can't read, so such a category keeps the icon's
    // earlier tint.
    try {
        icon.setColorFilter(Color.parseColor(cat.color))
    } catch (e: IllegalArgumentException) {
    }
}

/** The date and the category name in the colours of the settings, while own colours are on. */
fun showDisplayColours(date: TextView, category: TextView) {
    // While own colours are off, the views keep their current colours.
    if (Application.activatedColors) {
        date.setTextColor(Application.dateColor)
        category.setTextColor(Application.catColor)
    }
}

/** The fields begin with a capital letter only while the setting (first letter capital) is on. */
fun capitaliseFirstLetter(vararg fields: TextView) {
    // OR adds the capitalisation flag and AND with its inverse removes it; the class and the other
    // flags of the input type stay as they were.
    for (field in fields) field.inputType = if (Application.firstLetterCapital) field.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        else field.inputType and InputType.TYPE_TEXT_FLAG_CAP_SENTENCES.inv()
}

/** Web and e-mail addresses and phone numbers become links while auto-link is on (set before the text), in the link colour while own colours are on. */
fun showLinks(content: TextView) {
    // A mask of 0 turns auto-linking off.
    content.autoLinkMask = if (Prefs(content.context).autoLinkActive) Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS else 0
    if (Application.activatedColors) content.setLinkTextColor(Application.autoLinkColor)
}

/** Lets the user pick one of the categories. */
fun chooseCategory(activity: Activity, db: DatabaseManager, chosen: (Category) -> Unit) {
    val categories = db.allCategory
    AlertDialog.Builder(activity)
        .setTitle(R.string.smschoosecatecory)
        .setItems(categories.map { it.name }.toTypedArray()) { dialog, which ->
            chosen(categories[which])
            dialog.dismiss()
        }
        .show()
}

/** Favourite on or off for a stored note. */
fun toggleFavourite(db: DatabaseManager, note: Note) {
    // The database call is chosen by the current flag, and 1 minus the flag then turns 1 into 0
    // and 0 into 1 on the object in memory.
    if (note.favourite == 1) db.removeFav(note.id) else db.setFav(note.id)
    note.favourite = 1 - note.favourite
}

/** Asks before a note is deleted. */
fun confirmDelete(activity: Activity, delete: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.app_deletethisnotetitle)
        .setMessage(R.string.app_deletethisnotemessage)
        .setPositiveButton(R.string.app_deletethisnoteyes) { _, _ ->
            delete()
            // The toast follows the delete callback, so it is shown once delete() has returned.
            Toast.makeText(activity, R.string.app_deletethisnotedeleted, Toast.LENGTH_SHORT).show()
        }
        .setNegativeButton(R.string.app_deletethisnoteno, null)
        .show()
}

/** Closes an editor; one started from outside the app (launcher shortcut, widget) goes on to the notes list. */
fun closeEditor(activity: Activity) {
    val extras = activity.intent
    // Either extra marks a start from outside the app. The parent activity named in the manifest
    // is started in a new task with the stack above it cleared; if no parent is declared, the
    // editor only finishes.
    if (extras.hasExtra("shortcutnewnote") || extras.hasExtra("comesfromlockscreenwidget")) {
        NavUtils.getParentActivityName(activity)?.let {
            activity.startActivity(Intent().setClassName(activity, it)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
    activity.finish()
}

/** The note's video, if it has one, with the choice to delete it. */
fun showVideo(activity: Activity, path: String, title: TextView, box: View, player: AndExoPlayerView,
              options: View, delete: DialogInterface.OnClickListener) {
    title.visibility = if (path.isEmpty()) View.GONE else View.VISIBLE
    box.visibility = title.visibility
    // With no video the title and the box are hidden and the player gets no source.
    if (path.isEmpty()) return
    // The title is the last path segment, so "/movies/clip.mp4" shows as "clip.mp4".
    title.text = Uri.parse(path).lastPathSegment
    player.setSource(path)
    options.setOnClickListener {
        AlertDialog.Builder(activity).setTitle(R.string.video_delete)
            .setPositiveButton(R.string.dialog_action_yes, delete)
            .setNegativeButton(R.string.dialog_action_no, DismissDialogListener()).show()
    }
}

/** The note's pictures (paths, each followed by a comma) as the slider's pages; a tap hands on the picture. */
fun showPictures(slider: SliderLayout, pictures: String?, click: (String) -> Unit) {
    // Old pages are removed first, so calling this again does not add the pictures twice.
    slider.removeAllSliders()
    // "a.jpg, b.jpg," becomes [a.jpg, b.jpg]: spaces are trimmed and the empty piece after the
    // last comma is dropped. A null string gives no paths and hides the slider.
    val paths = pictures.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    paths.forEach { path -> slider.addSlider(DefaultSliderView(slider.context).image(path).setOnSliderClickListener { click(path) }) }
    slider.visibility = if (paths.isEmpty()) View.GONE else View.VISIBLE
}

/** Shows a picture of a note full-screen. */
fun showFullPicture(activity: Activity, path: String) {
    activity.startActivity(Intent(activity, ImageviewActivity::class.java).putExtra("photo", path))
}

/** The files of a note (paths or content URIs) as the attachment list; [box] is hidden while there is none. */
fun showAttachmentList(activity: Activity, box: View, list: ListView, paths: List<String>) {
    box.visibility = if (paths.isEmpty()) View.GONE else View.VISIBLE
    list.adapter = AttachmentAdapter(activity, R.layout.row_attachment, ArrayList(paths.map {
        if (it.contains("content://")) Attachment(it, 0, activity.contentResolver.getType(Uri.parse(it)) ?: "*/*")
        else Attachment(File(it))
    }))
}

/** The reminder switch (a change made from code carries a tag) and the reminder's time. */
fun showReminder(value: String, switch: Switch, time: TextView) {
    // Both "reminder_none" and an empty string mean that no reminder is set.
    val set = value != "reminder_none" && value.isNotEmpty()
    // The tag is set only while the switch is changed from code, so its change listener can tell
    // this apart from a tap; it is cleared right after.
    switch.tag = true
    switch.isChecked = set
    switch.tag = null
    time.text = if (set) value else ""
    time.visibility = if (set) View.VISIBLE else View.GONE
}

/** The format a note's reminder is stored in. */
fun reminderFormat() = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss", Locale.getDefault())

/** The date, then the time picker; a time ahead reaches [picked] in the reminder format, a past one is refused. */
fun pickReminderTime(activity: Activity, picked: (String) -> Unit) {
    // The calendar starts at now, so both pickers open on the current date and time.
    val calendar = Calendar.getInstance()
    DatePickerDialog(activity, { _, year, month, day ->
        TimePickerDialog(activity, { _, hour, min ->
            calendar.set(year, month, day, hour, min)
            calendar[Calendar.SECOND] = 0
            // Seconds are zeroed before the check, so picking the current minute gives a time at
            // or before now and is refused.
            if (calendar <= Calendar.getInstance()) {
                Toasty.error(activity, activity.getString(R.string.reminder_switch_invalid_time), Toast.LENGTH_SHORT).show()
            } else picked(reminderFormat().format(calendar.time))
        }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], DateFormat.is24HourFormat(activity)).show()
    }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
}

/** The alarm that hands the note to AlarmReceiverNotesReminder when its reminder is due. */
private fun reminderIntent(context: Context, note: Note): PendingIntent {
    // The action and the request code both carry the note's id, so each note gets its own
    // PendingIntent. FLAG_UPDATE_CURRENT puts the latest note into the extras of that intent.
    val intent = Intent(context, AlarmReceiverNotesReminder::class.java)
        .setAction("REMINDER_NOTE_${note.id.toInt()}").putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
    return PendingIntent.getBroadcast(context, note.id.toInt(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/** Cancels the note's reminder alarm. */
fun cancelReminder(context: Context, note: Note) {
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(reminderIntent(context, note))
}

/** The notification manager with the pinned-note and reminder channels. */
fun noteNotifications(context: Context): NotificationManager {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Notification channels exist only from Android O on; on older versions the manager is
    // returned as it is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(NotificationChannel(ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID,
            ActivityNoteEdit.CHANNEL_ONE_NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW))
        manager.createNotificationChannel(NotificationChannel(ActivityNoteEdit.CHANNEL_REMINDER_ONE_ID,
            ActivityNoteEdit.CHANNEL_ONE_REMINDER_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
            setSound(Uri.parse(Application.ringtone), AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        })
    }
    return manager
}

/** Arms the saved note's reminder when it lies ahead, and pins the note to the notification shade when asked. */
fun notifyNote(context: Context, note: Note) {
    // A null reminder, "reminder_none" or any other text that does not parse gives 0, so no alarm
    // is set.
    val due = try { reminderFormat().parse(note.reminder)!!.time } catch (e: Exception) { 0L }
    val manager = noteNotifications(context)
    // Only a time still ahead is armed. setExactAndAllowWhileIdle fires at that moment even while
    // the device is idle.
    if (due > System.currentTimeMillis()) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, due, reminderIntent(context, note))
    }
    // Only notes whose noteintray is 1 get the pinned notification.
    if (note.noteintray != 1) return
    // A tap opens the note through the lock screen for shortcuts. The per-note action keeps each
    // note's PendingIntent separate.
    val open = Intent(context, LockActivityAppShortCuts::class.java).putExtra(ActivityNoteEdit.EXTRA_OBJCT, note)
        .putExtra("comesfromnotesnotification", "notificationnotes").setAction("ACTION_NOTE_${note.id.toInt()}")
    // The note's id is the notification id, so notifying the same note again replaces its entry.
    // An ongoing notification can't be swiped away.
    manager.notify(note.id.toInt(), NotificationCompat.Builder(context, ActivityNoteEdit.CHANNEL_NOTIFICATION_ONE_ID)
        .setSmallIcon(R.drawable.ic_notifications)
        .setContentTitle(if (note.tittle.isNullOrEmpty()) context.getString(R.string.app_name) else note.tittle)
        .setContentText(Tools.stripHtml(note.content))
        .setStyle(NotificationCompat.BigTextStyle().bigText(Tools.stripHtml(note.content)))
        .setOngoing(true).setShowWhen(false)
        .setContentIntent(PendingIntent.getActivity(context, note.id.toInt(), open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        .build())
}
