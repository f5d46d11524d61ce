/*
 * Shows a dialog built from title, message and icon resources with a single OK button. The
 * optional listener runs when OK is tapped, and the dialog closes either way.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A message in a dialog with one OK button. */
public final class AlertDialogWindow {

    private AlertDialogWindow() {
    }

    public static void showMessage(Context context, int titleRes, int messageRes, int iconRes,
                                   DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setIcon(iconRes)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
