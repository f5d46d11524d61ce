/*
 * Closes the dialog whenever any of its buttons is pressed.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        dialog.dismiss()
    }
}
