package app.notepad.catnotes

import android.content.DialogInterface

// User presses the no button in the decryption confirmation dialog.
// Restores the original encrypted text and keeps the field non-editable.
internal class RestoreOriginalTextListener(
    var activity: ActivityNoteEditRichEdit,
    var old_encrypted_text: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.content.setText("")


        // Puts back the ciphertext captured before decryption, so declining leaves the note
        // exactly as it was.
        activity.content.setText(old_encrypted_text)

        // Both focus flags stay off so the restored ciphertext cannot be edited by touch or
        // keyboard.
        activity.content.isFocusableInTouchMode = false

        activity.content.isFocusable = false
    }
}
