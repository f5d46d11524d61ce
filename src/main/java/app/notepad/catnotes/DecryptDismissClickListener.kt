/*
 * Button handler that only closes the decryption dialog it belongs to.
 */
package app.notepad.catnotes

import android.content.DialogInterface

internal class DecryptDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
