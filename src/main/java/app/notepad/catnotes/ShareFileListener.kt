/*
 * Shares a note's first attached picture through the system chooser when a dialog button is
 * pressed. The caller's intent is reused, with a wildcard MIME type and read-URI permission added.
 * The picture list comes from the note's comma-separated picture field and is read only when the
 * activity's picturestosavetotal is non-null and non-empty. The first entry is used directly if it
 * is a content URI; otherwise it is treated as a file path and turned into a content URI through
 * FileProvider.
 */
package app.notepad.catnotes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File

class ShareFileListener : DialogInterface.OnClickListener {

    private var activity: ActivityShowNoteRichEdit
    private var intentdoc: Intent
    constructor(intentdoc: Intent, activity:ActivityShowNoteRichEdit) {
        this.intentdoc = intentdoc
        this.activity = activity
    }
    override fun onClick(dialog: DialogInterface, which: Int) {

        intentdoc.type = "*/*"
        // Without this flag the receiving app could not open the content URI placed in
        // EXTRA_STREAM.
        intentdoc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // An empty filename means nothing to share, and in that case the method returns without
        // starting any activity.
        var filename: String? = ""
        if (activity.picturestosavetotal != null && activity.picturestosavetotal?.isNotEmpty()!!) {

            val pictureurlstring = activity.ext_note!!.picture
            // The split list is also stored in activity.sharepictures. For example, "a.jpg,b.jpg"
            // becomes [a.jpg, b.jpg], and a.jpg is shared.
            activity.sharepictures = ArrayList(pictureurlstring!!.split(",").toTypedArray().asList())
            filename = activity.sharepictures!![0]
        }
        if (filename != "") {
            var pictureurifile: Uri? = null
            if (!filename!!.contains("content://")) {
                // File string, not Uri
                val file = File(filename)
                // FileProvider throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                pictureurifile = FileProvider.getUriForFile(
                    activity,
                    ActivityShowNoteRichEdit.AUTHORITY,
                    file
                )
                Log.e("Pictureurifile is", " $pictureurifile")
            } else {
                pictureurifile = Uri.parse(filename)
            }

            intentdoc.putExtra(Intent.EXTRA_STREAM, pictureurifile)

            activity.startActivity(Intent.createChooser(intentdoc, ""))
        }
    }
}
