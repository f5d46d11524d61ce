/*
 * Handles the answer that the decrypted text is unreadable. It puts the ciphertext captured before
 * decryption back into the activity's content view and makes that view unfocusable, so the note
 * stays in its encrypted form.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class RestoreEncryptedTextListener : DialogInterface.OnClickListener {
    private var activity: ActivityShowNoteRichEdit
    private var oldencryptedtext: String


    constructor(mylistener: ActivityShowNoteRichEdit, oldencryptedtext:String) {
        this.activity = mylistener
        this.oldencryptedtext = oldencryptedtext
    }

    override fun onClick(dialog: DialogInterface, id: Int) {
        // put the previous encrypted text back
        activity.content.setText("")
        activity.content.setText(oldencryptedtext)

            activity.content.setFocusableInTouchMode(false)
        activity.content.setFocusable(false)

    }
}
