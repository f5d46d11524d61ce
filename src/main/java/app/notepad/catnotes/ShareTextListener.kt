package app.notepad.catnotes

import android.content.DialogInterface
import android.content.Intent

/**
 * Shares through the system chooser as plain text. Only the MIME type is set here, so any text
 * extras must already be in the intent the caller passed in.
 */
class ShareTextListener : DialogInterface.OnClickListener {
    private var activity: ActivityShowNoteRichEdit
    private var intentdoc: Intent
    constructor(intentdoc: Intent, activity:ActivityShowNoteRichEdit) {
        this.intentdoc = intentdoc
        this.activity = activity
    }
    override fun onClick(dialog: DialogInterface, which: Int) {

        intentdoc.type = "text/plain"
        activity.startActivity(Intent.createChooser(intentdoc, ""))
    }
}
