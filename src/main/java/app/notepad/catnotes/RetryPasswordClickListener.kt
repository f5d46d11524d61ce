/*
 * Closes the current dialog before asking the activity to show the password dialog again for
 * another try.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class RetryPasswordClickListener(private val activity: ActivityShowNote) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        activity.showPWDecriptDialog()
    }
}
