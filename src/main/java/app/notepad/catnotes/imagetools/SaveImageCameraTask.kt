/*
 * Saves a photo from the camera in the background and then cleans up. A non-cancelable spinner
 * dialog is shown as soon as the task is constructed. doInBackground saves the picture at
 * selectedImage through PictureTools.saveImageLowerQuality and deletes the previously stored image
 * file once the save succeeds. onPostExecute runs on the main thread: it closes the dialog and, on
 * success only, passes the new path to ImageSavedInterface. It then deletes the camera capture URI
 * and clears prefs.cameraPic, whatever the result.
 */
package app.notepad.catnotes.imagetools

import android.annotation.SuppressLint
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

class SaveImageCameraTask(
    imageString: ImageSavedInterface, private val mContext: Context, private val selectedImage: Uri,
    imagefile: String?,
    resize: Boolean,
    rotating: Boolean
) : AsyncTask<Void?, Void?, Boolean>() {

    @SuppressLint("StaticFieldLeak")
    private val prefs: Prefs = Prefs(mContext)

    private var imageStringInterface: ImageSavedInterface? = null
    /**
     * This starts as the path of the image being replaced. After doInBackground it holds the newly
     * saved path, or "" if saving failed.
     */
    private var image: String?
    var realImage: Bitmap? = null

    private var mProgressDialog: ProgressDialog? = null
    private var resizeit: Boolean = false
    private var isrotating: Boolean = false

    /**
     * The dialog is created and shown in the constructor, so the task must be built on the UI
     * thread. If showing it fails, the error is only logged and saving still proceeds.
     */
    init {
        imageStringInterface = imageString
        image = imagefile
        resizeit = resize
        isrotating=rotating
        try {
            mProgressDialog = null
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog!!.setMessage("Saving image please wait !")
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
        } catch (e: Exception) {
            Log.e("Saving image failed", " $e")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg arg0: Void?): Boolean? {
        try {
            // The new image is written first and any previous image file is deleted only after
            // that succeeds, so a failed save keeps the old file.
            val savedImage = PictureTools.saveImageLowerQuality(selectedImage,mContext,resizeit,isrotating)
            // For example, if image is /a/old.jpg and the save returns /a/new.jpg, old.jpg is
            // deleted. If both paths are equal, nothing is deleted, because that would remove the
            // file just written.
            if (!TextUtils.isEmpty(image) && image != savedImage) {
                try {

                    val fileToDelete = File(image)
                    if (fileToDelete.exists()) {
                        fileToDelete.delete()
                    }
                } catch (e: Exception) {
                    Log.e("File delete error", e.toString())
                }
            }
            image = savedImage
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed save clears the path and returns false, so onPostExecute skips the
            // callback.
            image = ""

            return false
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Boolean) {
        // The dialog may be null or already hidden if showing it failed in the constructor.
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        if (result) {
            // The callback fires only on success, and it receives the path returned by
            // saveImageLowerQuality.
            imageStringInterface!!.onSavedImage(image!!)
        }
        // The temporary camera capture is removed whether or not saving succeeded
        try{
            // The capture URI is deleted on success and on failure. prefs.cameraPic is cleared in
            // both the normal path and the catch, so no stale capture reference remains.
            mContext.contentResolver.delete(selectedImage, null, null)
            Log.e("Catnotes/"," Camera image uri deleted sucessfully")
            prefs.cameraPic=""
        }catch (e: Exception){
            e.printStackTrace()
            prefs.cameraPic=""
        }
    }


}
