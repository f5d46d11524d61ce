/*
 * Handles the retry button of the rich editor's password error dialog: it closes that dialog first
 * and then opens a new password dialog through showPWDecriptDialog.
 */
package app.notepad.catnotes

import android.content.DialogInterface

/**
 * Closes the error dialog and asks the rich editor's password again.
 */
internal class DecryptRetryListener(var activity: ActivityNoteEditRichEdit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.showPWDecriptDialog()
    }
}
