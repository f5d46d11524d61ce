/*
 * Dialog button listener that only closes the dialog it belongs to.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class DismissListener : DialogInterface.OnClickListener {


    constructor() {

    }

    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
