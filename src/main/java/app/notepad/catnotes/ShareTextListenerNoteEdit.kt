/*
 * Click listener for the share dialog's text button. It gives the prepared SEND intent the
 * plain-text type and starts it through the system chooser from the note editor.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.content.Intent

class ShareTextListenerNoteEdit( private val intentdoc:Intent, private val noteEdit: ActivityNoteEdit):
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, arg1: Int) {
        // This is set on every click, so it overrides any type the shared intent already had.
        intentdoc.type = "text/plain"
        noteEdit.startActivity(
            Intent.createChooser(
                intentdoc,
                ""
            )
        )
    }
}
