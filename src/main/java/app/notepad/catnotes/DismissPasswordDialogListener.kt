/*
 * Closes the dialog it is attached to and does nothing else.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class DismissPasswordDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
