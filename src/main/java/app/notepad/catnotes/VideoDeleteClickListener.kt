/*
 * Removes a note's attached video when a dialog button is pressed, acting on the editing activity:
 * the video title and container are hidden first, then the stored path is deleted as a file or
 * content URI and cleared.
 */
package app.notepad.catnotes

import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import java.io.File

internal class VideoDeleteClickListener(private val edit: ActivityNoteEdit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Hiding happens before any checks, so the video disappears from the screen even when no
        // path is stored or deletion fails.
        edit.videotitle!!.setVisibility(View.GONE)
        edit.linearvideo!!.setVisibility(View.GONE)
        if (!edit.savedVideoPath.isEmpty()) {
            // Plain file paths are deleted directly, content URIs through the content resolver
            if (!edit.savedVideoPath.contains("content://")) {
                try {
                    val file = File(edit.savedVideoPath)
                    if (file.exists()) {
                        file.delete()
                        // The path is cleared only when the file existed, so a path whose file is
                        // missing stays stored.
                        edit.savedVideoPath = ""
                    }
                } catch (e: Exception) {
                }

            } else {
                try {
                    edit.contentResolver.delete(Uri.parse(edit.savedVideoPath), null, null)
                    edit.savedVideoPath = ""
                    edit.videotitle!!.setVisibility(View.GONE)
                    edit.linearvideo!!.setVisibility(View.GONE)
                } catch (e: Exception) {
                    Log.e("Videodelete", " failed")
                    // The path is cleared even when deletion throws, so the note stops pointing at
                    // the video either way.
                    edit.savedVideoPath = ""
                    edit.videotitle!!.setVisibility(View.GONE)
                    edit.linearvideo!!.setVisibility(View.GONE)
                }

            }
        }
    }
}
