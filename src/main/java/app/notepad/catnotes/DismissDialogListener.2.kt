package app.notepad.catnotes

import android.content.DialogInterface

/**
 * Closes the dialog for whichever button it is attached to.
 */
class DismissDialogListener internal constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        dialog.dismiss()
    }
}
