/*
 * Sets only the MIME type on the prepared intent before opening a chooser, so any text it carries
 * must already be in the intent.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.content.Intent

class ShareTextClickListener(
    private val intentdoc: Intent,
    private val activity: ActivityShowNote
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        intentdoc.type = "text/plain"
        activity.startActivity(Intent.createChooser(intentdoc, ""))
    }
}
