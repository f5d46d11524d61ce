/*
 * Saves one bitmap through PictureTools and hands the resulting File back through the newfile
 * reference. Then, on the main thread, it appends the path to the note's comma-separated picture
 * list and rebuilds the image slider.
 */
package app.notepad.catnotes

import android.graphics.Bitmap
import android.util.Log
import app.notepad.imagetools.PictureTools
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun handleSendImageSave(newfile:Ref.ObjectRef<File?>,bitmap: Ref.ObjectRef<Bitmap>,setupNoteEdit: ActivityNoteEdit){
    try {
        newfile.element =
            File(PictureTools.saveImage(bitmap.element, setupNoteEdit.ctx))
        // The activity's fields and the slider are touched only after switching to the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            try {
                Log.e("Image Uri String: ", "${newfile.element}")
                if (newfile.element!!.exists()) {
                    // Every path is followed by a comma, so two saves give "a.png,b.png,".
                    setupNoteEdit.picturestosavetotal = setupNoteEdit.picturestosavetotal + "${newfile.element}" + ","

                    setupNoteEdit.mDemoSlider!!.removeAllSliders()
                    setupNoteEdit.setdemoslider()

                } else {
                    // If the saved file is missing, only the single-picture field is cleared and
                    // the list is unchanged.
                    setupNoteEdit.picturetosave = ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    catch (e:Exception){
        e.printStackTrace()
    }
}
