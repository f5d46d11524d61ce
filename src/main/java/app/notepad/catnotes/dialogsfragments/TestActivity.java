/*
 * Keeps a due date and time in one Calendar that survives activity recreation through the
 * saved-state Bundle. The date, time and yes/no dialogs are opened as fragments and seeded from
 * that Calendar. This activity is their listener, and the date and time callbacks write the chosen
 * values straight back into the same Calendar.
 */
package app.notepad.catnotes.dialogsfragments;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class TestActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	
    private final static String STATE_TASK = "task";
    private final static String STATE_CALENDAR = "calendar";
    
    private Calendar dueDateCalendar;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// On a fresh start there is no saved state, and on restore the entry may be absent. Both
		// cases fall through to a Calendar holding the current moment.
		if (savedInstanceState != null) {
			dueDateCalendar = (Calendar) savedInstanceState.getSerializable(STATE_CALENDAR);
		}
		if (dueDateCalendar == null) {
			dueDateCalendar = Calendar.getInstance();
		}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
        // Calendar is Serializable, so the whole date and time round-trips through the Bundle
        // under the key read in onCreate.
        outState.putSerializable(STATE_CALENDAR, dueDateCalendar);
    }

	private void runDatePickerDialog() {
        // Calendar.MONTH is zero-based, as is the month the date dialog reports, so values pass
        // both ways without adjustment.
        DatePickerFragment fragment = DatePickerFragment.getInstance(this, dueDateCalendar.get(Calendar.YEAR),
                dueDateCalendar.get(Calendar.MONTH), dueDateCalendar.get(Calendar.DAY_OF_MONTH));
        fragment.show(getFragmentManager(), "datePicker");
    }
    
    private void runTimePickerDialog() {
        // Calendar.HOUR_OF_DAY is the 24-hour field (0-23), matching the dialog's 24-hour time.
        TimePickerFragment fragment = TimePickerFragment.getInstance(this, dueDateCalendar.get(Calendar.HOUR_OF_DAY), 
                dueDateCalendar.get(Calendar.MINUTE));
        fragment.show(getFragmentManager(), "timePicker");
    }
    
    private void runYesNoDialog(String title, String positiveMsg, 
            DialogInterface.OnClickListener positiveListener) {
        // Passing null for the second listener gives the negative button no action of this
        // activity's own.
        DialogFragment fragment = YesNoDialogFragment.getInstance(title, positiveMsg, 
                positiveListener, null);
        fragment.show(getFragmentManager(), "yesNoDialog");
    }

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// This three-argument set leaves the hour and minute fields untouched, so an earlier time
		// choice is kept.
		dueDateCalendar.set(year, monthOfYear, dayOfMonth);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// hourOfDay is 0-23 and is written to the 24-hour HOUR_OF_DAY field.
		dueDateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		dueDateCalendar.set(Calendar.MINUTE, minute);
	}

	
	
}
