/*
 * Handles the confirming button in the rich editor's decryption flow: it marks the note readable
 * ("8"), makes the body focusable and clickable again, and redraws the crypt buttons, so the next
 * saveNote stores HTML instead of cipher text.
 */
package app.notepad.catnotes

import android.content.DialogInterface

/**
 * Keeps the decrypted text in the rich editor: the note is a plain rich note ("8") again and can
 * be edited.
 */
internal class DecryptDialogYesListener(var activity: ActivityNoteEditRichEdit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.iscrypted = "8"
        activity.content.isFocusable = true
        activity.content.isFocusableInTouchMode = true
        activity.content.isClickable = true
        activity.showCryptButtons()
    }
}
