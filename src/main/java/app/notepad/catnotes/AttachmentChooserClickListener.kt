package app.notepad.catnotes

import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class AttachmentChooserClickListener(
    private val filepath: String,
    private val activity: ActivityShowNote
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, item: Int) {
        when (item) {
            0 -> {
                if (!filepath.contains("content://")) {
                    activity.openFile(File(filepath))
                } else {
                    activity.openFileUri(Uri.parse(filepath))
                }
            }
            1 -> try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // Lets the receiving app read the URI without holding storage permission of its
                // own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "image/jpeg"
                val imageUri: Uri
                if (!filepath.contains("content://")) {
                    val photoFile = File(filepath)
                    // A raw file path cannot be handed to another app, so it is wrapped in a
                    // content URI from the FileProvider under the activity's authority.
                    imageUri = FileProvider.getUriForFile(
                        activity,
                        ActivityShowNote.AUTHORITY,
                        photoFile
                    )
                    Log.e("Pictureurifile is", " $imageUri")
                } else {
                    imageUri = Uri.parse(filepath)
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                try {
                    // Setting clipData as well as EXTRA_STREAM makes the read-grant flag cover the
                    // URI; if this fails, the error is only printed and sharing still proceeds.
                    shareIntent.clipData = ClipData.newUri(
                        activity.contentResolver,
                        activity.getString(R.string.app_name),
                        imageUri
                    )

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                activity.startActivity(Intent.createChooser(shareIntent, ""))
            } catch (ex: Exception) {
                // Any failure, such as a path the FileProvider cannot map, is logged and no
                // chooser appears.
                Log.e("Picturefile ex", " $ex")
            }
        }
    }
}
