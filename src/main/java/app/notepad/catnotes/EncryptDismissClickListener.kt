/*
 * Button handler that only closes the encryption dialog it belongs to.
 */
package app.notepad.catnotes

import android.content.DialogInterface

internal class EncryptDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
