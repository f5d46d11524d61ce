/*
 * Reacts to a picked date by opening a time picker preset to the calendar's current hour and
 * minute. It passes the chosen year, month and day, along with the shared calendar, to a
 * TimeSetListener that combines them.
 */
package app.notepad.catnotes

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import java.util.Calendar

class DateSetListener(
    private val noteEdit: ActivityNoteEdit,
    private val calendar: Calendar
) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        if (noteEdit.noOfTimesCalledDate % 2 == 0) { // only handle the callback on an even call count
            // Launch time dialog
            val tpd = TimePickerDialog(
                noteEdit, TimeSetListener(noteEdit,calendar,year,month,day /* OnTimeSetListener */),
                calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], DateFormat.is24HourFormat(noteEdit)
            )
            tpd.show()
            // Advancing the counter makes it odd, so the next date callback is skipped.
            noteEdit.noOfTimesCalledDate++

        }
    }
}
