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
	 * The preset time is kept in the arguments Bundle so it survives recreation by the system;
	 * the listener then falls back to the activity when it implements OnTimeSetListener.
	 */
	public static TimePickerFragment getInstance(OnTimeSetListener listener, int hour, int minute) {
		TimePickerFragment fragment = new TimePickerFragment();
		fragment.listener = listener;
		fragment.hour = hour;
		fragment.minute = minute;
		Bundle args = new Bundle();
		args.putInt("hour", hour);
		args.putInt("minute", minute);
		fragment.setArguments(args);
		
		return fragment;
	}
	
    // Picks a time and send it back to the activity.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            hour = args.getInt("hour", hour);
            minute = args.getInt("minute", minute);
        }
        if (listener == null && getActivity() instanceof OnTimeSetListener) {
            listener = (OnTimeSetListener) getActivity();
        }
        // The final true makes the dialog use 24-hour mode.
        return new TimePickerDialog(getActivity(), listener,
                hour, minute, true);
    }
}
