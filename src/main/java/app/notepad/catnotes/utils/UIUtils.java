/*
 * Shows short messages either as one reused toast or as a dialog with a centred 20sp message and a
 * single OK button, optionally reporting the OK press to an IYesNoCallback.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.notepad.catnotes.R;

public class UIUtils {
    /**
     * Shared by all callers and built once with the context of the first call. Later calls only
     * swap its text, so a new message replaces the one on screen instead of queueing behind it.
     */
    public static Toast mToast = null;

    public static void showToast(Context context, String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * Does nothing for a null context. The listener runs only when OK is pressed, not when the
     * dialog is dismissed some other way; the padding values are raw pixels.
     */
    public static void showOkDialog(Context context, String msg, IYesNoCallback listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    IYesNoCallback iYesNoCallback = listener;
                    if (iYesNoCallback != null) {
                        iYesNoCallback.onYes();
                    }
                }
            });
            TextView message = new TextView(context);
            message.setText(msg);
            message.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            message.setTextSize(20.0f);
            message.setPadding(10, 30, 10, 30);
            builder.setView(message);
            builder.show();
        }
    }

    /**
     * Same dialog with no callback; OK just closes it.
     */
    public static void showOkDialog(Context context, String msg) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setPositiveButton(context.getResources().getString(R.string.ok), null);
            TextView message = new TextView(context);
            message.setText(msg);
            message.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            message.setTextSize(20.0f);
            message.setPadding(10, 30, 10, 30);
            builder.setView(message);
            builder.show();
        }
    }

    /**
     * Called from showOkDialog when its OK button is pressed.
     */
    public interface IYesNoCallback {
        void onYes();
    }
}
