/*
 * Shares the note's first picture through a chooser, using an intent that the caller has prepared.
 * The path comes from ext_note's comma-separated picture list and becomes a shareable URI the same
 * way as in the attachment chooser. With no picture, nothing is started.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class ShareFileClickListener(
    private val intentdoc: Intent,
    private val activity: ActivityShowNote
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        intentdoc.type = "*/*"
        intentdoc.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var path = ""

        // A path is picked only when picturestosavetotal is non-null and non-empty; otherwise path
        // stays empty.
        if (activity.picturestosavetotal != null) {
            val equal = activity.picturestosavetotal!!.isEmpty()
            if (!equal) {
                // split always returns at least one element, so index 0 exists; "a.jpg,b.jpg"
                // shares only "a.jpg".
                activity.sharepictures =
                    ArrayList(activity.ext_note!!.picture.split(","))
                path = activity.sharepictures!![0]!!
            }
        }
        var imageUri: Uri? = null
        // With an empty path, no chooser is shown.
        if (path != "") {
            if (!path.contains("content://")) {
                val photoFile = File(path)
                imageUri = FileProvider.getUriForFile(
                    activity,
                    ActivityShowNote.AUTHORITY,
                    photoFile
                )
                Log.e("Pictureurifile is", " $imageUri")
            } else {
                imageUri = Uri.parse(path)
            }

            intentdoc.putExtra(Intent.EXTRA_STREAM, imageUri)
            activity.startActivity(Intent.createChooser(intentdoc, ""))
        }
    }
}
