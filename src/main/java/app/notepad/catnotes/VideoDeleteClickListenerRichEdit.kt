package app.notepad.catnotes

import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import java.io.File

/**
 * Hides the video views and removes the saved video, either a file path or a content URI.
 */
class VideoDeleteClickListenerRichEdit(var activity: ActivityNoteEditRichEdit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.videotitle!!.visibility = View.GONE
        activity.linearvideo!!.visibility = View.GONE

        if (activity.savedVideoPath.isNotEmpty()) {
            if (!activity.savedVideoPath.contains("content://")){
                try {
                    val videoFile = File(activity.savedVideoPath)
                    if (videoFile.exists()) {
                        // The result of delete() is not checked, so the path is cleared even if
                        // the file stays on disk.
                        videoFile.delete()
                        // The path is cleared only when the file existed, so a missing file leaves
                        // savedVideoPath set.
                        activity.savedVideoPath = ""
                    }
                } catch (ignored: Exception) {

                }
            }else{
                try {
                    // Deleting through the resolver covers media the app does not hold as a plain
                    // file.
                    activity.contentResolver.delete(Uri.parse(activity.savedVideoPath),null, null)
                    activity.savedVideoPath = ""
                    activity.videotitle!!.visibility = View.GONE
                    activity.linearvideo!!.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e("Videodelete", " failed")
                    // The path is cleared even when the delete throws, so the note no longer
                    // refers to the video.
                    activity.savedVideoPath = ""
                    activity.videotitle!!.visibility = View.GONE
                    activity.linearvideo!!.visibility = View.GONE
                }
                            }
            }
        }

}
