/*
 * Puts the saved encrypted text back into the content field and turns off focus so it stays
 * read-only; iscrypted is left unchanged.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class RestoreEncryptedTextClickListener(
    private val activity: ActivityShowNote,
    private val oldencryptedtext: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        activity.content!!.text = oldencryptedtext
        activity.content!!.isFocusableInTouchMode = false
        activity.content!!.isFocusable = false
    }
}
