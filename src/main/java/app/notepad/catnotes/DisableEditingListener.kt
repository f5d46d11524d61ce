/*
 * Marks a decrypted note as accepted by setting the activity's iscrypted to "8". It then makes the
 * content view unfocusable and unclickable, so the shown text cannot be edited.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class DisableEditingListener : DialogInterface.OnClickListener {
    private var activity: ActivityShowNoteRichEdit

    constructor(mylistener: ActivityShowNoteRichEdit) {
        this.activity = mylistener
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.iscrypted = "8"
        activity.content.setFocusable(false)
        activity.content.setFocusableInTouchMode(false)
        activity.content.setClickable(false)
    }
}
