/*
 * Completes reminder selection by combining the stored date with the picked time and rejecting any
 * moment not after now. Otherwise it stores the formatted reminder, auto-saves, and turns on the
 * reminder switch and time label.
 */
package app.notepad.catnotes

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import android.widget.Toast
import es.dmoral.toasty.Toasty
import java.util.Calendar

class TimeSetListener(private val noteEdit:ActivityNoteEdit, private val calendar: Calendar, private val year:Int, private val month:Int, private val day:Int) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hour: Int, min: Int) {
        if (noteEdit.noOfTimesCalledTime % 2 == 0) { // only handle the callback on an even call count
            // The month is passed straight through from the date picker, using Calendar's
            // zero-based numbering.
            calendar.set(year, month, day, hour, min)
            // Zeroing the seconds makes the reminder fall exactly on the chosen minute.
            calendar[Calendar.SECOND] = 0

            // cannot set reminder before current time
            if (calendar.compareTo(Calendar.getInstance()) <= 0) {
                Toasty.error(noteEdit, noteEdit.getString(R.string.reminder_switch_invalid_time) , Toast.LENGTH_SHORT).show()
                // Returning here skips the counter increment, so a later valid pick is still
                // handled.
                return

            } else {

                noteEdit.remindervalue = noteEdit.readableDateFormat.format(calendar.time)
                noteEdit.AutoSaveNoteExistsNotifications()
                noteEdit.toggleReminder(true)
                // The tag is true only while isChecked changes and is cleared right after, so code
                // reading the tag can tell this change came from here.
                noteEdit.reminder_switch.tag = true
                noteEdit.reminder_switch.isChecked = true
                noteEdit.reminder_switch.tag = null
                noteEdit.reminder_time.text = noteEdit.remindervalue
                noteEdit.reminder_time.visibility = View.VISIBLE
            }
            noteEdit.noOfTimesCalledTime++

        }
    }
}
