package app.notepad.catnotes.dialogsfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.os.Bundle;

public class TimePickerFragment extends DialogFragment {
	
	private OnTimeSetListener listener;
	private int hour, minute;
	
	/**
	 * Arguments sit in plain fields instead of a Bundle, so a fragment recreated by the system
	 * loses the listener and the preset time.
	 */
	public static TimePickerFragment getInstance(OnTimeSetListener listener, int hour, int minute) {
		TimePickerFragment fragment = new TimePickerFragment();
		fragment.listener = listener;
		fragment.hour = hour;
		fragment.minute = minute;
		
		return fragment;
	}
	
    // Picks a time and send it back to the activity.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The final true makes the dialog use 24-hour mode.
        return new TimePickerDialog(getActivity(), listener,
                hour, minute, true);
    }
}
