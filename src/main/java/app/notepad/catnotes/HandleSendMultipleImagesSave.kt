/*
 * Saves one bitmap through PictureTools and, on the main thread, appends its comma-terminated path
 * to the note's picture list. Unlike the single-image save, it leaves the image slider untouched.
 */
package app.notepad.catnotes

import android.graphics.Bitmap
import android.util.Log
import app.notepad.imagetools.PictureTools
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun handleSendMultipleImagesSave(newfile: Ref.ObjectRef<File?>, bitmap: Ref.ObjectRef<Bitmap>, setupNoteEdit: ActivityNoteEdit){
    try {

        // The value returned by saveImage is used as a file path, and the File is handed back to
        // the caller through newfile.
        newfile.element = File(PictureTools.saveImage(bitmap.element, setupNoteEdit.ctx))
        withContext(Dispatchers.Main) {
            try {
                Log.e("Image Uri String: ", "${newfile.element}")
                if (newfile.element!!.exists()) {
                    setupNoteEdit.picturestosavetotal =
                        setupNoteEdit.picturestosavetotal + "${newfile.element}" + ","

                } else {
                    setupNoteEdit.picturetosave = ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    catch (e:Exception){
        // Save failures are only printed, so the picture list simply lacks that image.
        e.printStackTrace()
    }
}
