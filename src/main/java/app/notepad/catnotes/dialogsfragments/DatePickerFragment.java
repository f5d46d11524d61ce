/*
 * Shows the platform date picker for a given start date and reports the chosen date to an
 * OnDateSetListener. getInstance stores the date both in fields and in the arguments bundle, and
 * onCreateDialog reads it back from the bundle, so the date survives recreation. The listener is
 * held only in a field, and when it is null the host activity is used if it implements the
 * interface.
 */
package app.notepad.catnotes.dialogsfragments;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerFragment extends DialogFragment {

	private OnDateSetListener listener;
	private int year, month, day;

	public static DatePickerFragment getInstance(OnDateSetListener listener, int year, int month, int day) {
		DatePickerFragment fragment = new DatePickerFragment();
		fragment.listener = listener;
		fragment.year = year;
		fragment.month = month;
		fragment.day = day;

		Bundle args = new Bundle();
		args.putInt("year", year);
		args.putInt("month", month);
		args.putInt("day", day);
		fragment.setArguments(args);

		return fragment;
	}

    // Picks a date and sends it back to the activity.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            year = args.getInt("year");
            month = args.getInt("month");
            day = args.getInt("day");
        }
        if (listener == null && getActivity() instanceof OnDateSetListener) {
            listener = (OnDateSetListener) getActivity();
        }
        // month follows DatePickerDialog's convention of 0 for January, so Calendar.MONTH values
        // pass through unchanged.
        return new DatePickerDialog(getActivity(), listener, year, month, day);
    }
}
