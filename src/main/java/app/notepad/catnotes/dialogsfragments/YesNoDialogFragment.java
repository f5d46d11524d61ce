/*
 * Builds a two-button confirmation dialog from a title, a positive-button label and two click
 * listeners. All of these live in plain fields set by getInstance. Because the fragment is
 * retained, the fields survive when the activity is rebuilt.
 */
package app.notepad.catnotes.dialogsfragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

public class YesNoDialogFragment extends DialogFragment {

	private String title, positiveMsg;
	private OnClickListener positiveListener, negativeListener;

	public static YesNoDialogFragment getInstance(String title, String positiveMsg,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		YesNoDialogFragment fragment = new YesNoDialogFragment();
		fragment.title = title;
		fragment.positiveMsg = positiveMsg;
		fragment.positiveListener = positiveListener;
		fragment.negativeListener = negativeListener;
		// Keep the title, button text and listeners across configuration changes.
		fragment.setRetainInstance(true);

		return fragment;
	}

    // Asks a yes/no question; the negative button only closes the dialog when no listener is given.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton(positiveMsg, positiveListener)
                .setNegativeButton(android.R.string.no, negativeListener)
                .create();
    }

    @Override
    public void onDestroyView() {
        // Without this, a retained fragment's dialog sends its dismiss message as the view is torn
        // down on rotation, which closes the dialog. Clearing the message keeps the dialog open.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
