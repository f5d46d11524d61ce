/*
 * Retry button handler that sends the user back to the encryption password dialog through
 * showPWDialogEncrypt.
 */
package app.notepad.catnotes

import android.content.DialogInterface

internal class EncryptRetryClickListener(
    var activity: ActivityNoteEditRichEdit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        activity.showPWDialogEncrypt()
    }
}
