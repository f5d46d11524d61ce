/*
 * Saves a chosen image in the background while a non-cancelable spinner dialog is shown. The
 * dialog appears as soon as the task is constructed. doInBackground writes a lower-quality copy of
 * selectedImage through PictureTools.saveImageLowerQuality and deletes the earlier image file only
 * after that save succeeds. onPostExecute closes the dialog and, on success only, hands the new
 * path to ImageSavedInterface.
 */
package app.notepad.catnotes.imagetools

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log

import app.notepad.catnotes.prefs.Prefs
import app.notepad.imagetools.ImageSavedInterface
import app.notepad.imagetools.PictureTools

import java.io.File

class SaveImageTask(
    imageString: ImageSavedInterface,
    private val mContext: Context,
    private val selectedImage: Uri, imagefile: String?, resize: Boolean?, rotating: Boolean?
) : AsyncTask<String, Int, Boolean>() {

    private val prefs: Prefs = Prefs(mContext)

    private var imageStringInterface: ImageSavedInterface = imageString
    private var image: String? = imagefile
    var realImage: Bitmap? = null

    private var mProgressDialog: ProgressDialog? = null
    /**
     * Both flags are nullable but are unwrapped with !! in doInBackground. A null value throws
     * there, is caught, and the task returns false.
     */
    private var resizeit: Boolean? = resize
    private var isRotating: Boolean? = rotating

    /**
     * Runs on the constructing thread, so the task must be created on the UI thread for the dialog
     * to show.
     */
    init {
        try {
            mProgressDialog = null
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog?.setMessage("Saving image please wait !")
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.show()
        } catch (e: Exception) {
            Log.e("Saving image failed", " $e")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: String?): Boolean {
        try {
            // The previous path is kept locally because image is overwritten by the new path on
            // the next line.
            val oldImage = image
            image = PictureTools.saveImageLowerQuality(
                selectedImage,
                mContext,
                resizeit!!,
                isRotating!!
            )
            // If the save returns the same path as before, the file is kept, since deleting it
            // would remove the new image.
            if (!TextUtils.isEmpty(oldImage) && oldImage != image) {
                try {

                    // The old file is removed only after the new image was saved, so a failed
                    // save leaves the old image in place.
                    val fileToDelete = File(oldImage!!)
                    if (fileToDelete.exists()) {
                        fileToDelete.delete()
                    }
                } catch (e: Exception) {
                    Log.e("File delete error", e.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the path is cleared and false is returned, so no callback is sent.
            image = ""

            return false
        }
        return true
    }



    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)

        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        // The value is always the non-null Boolean returned by doInBackground, so !! cannot fail
        // here.
        if (result!!) {
            Log.e("Catnotes/", " OnPostExecute image path is $image")

            imageStringInterface.onSavedImage(image!!)
        }
    }







}
