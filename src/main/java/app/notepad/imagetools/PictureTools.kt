/*
 * Gathers the picture helpers used by notes. A note's pictures are written as JPEG files into a
 * folder of the app's own files; saveImageLowerQuality first decodes, shrinks and rotates an
 * outside picture. A view can also be rendered to a bitmap and then added to the shared pictures
 * collection, or shared through a FileProvider uri from the cache.
 */
package app.notepad.imagetools

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import android.media.ExifInterface
import app.notepad.catnotes.configs.FileDirectories
import java.io.File
import java.io.FileOutputStream

/** Saving, scaling and sharing of pictures: a note's pictures live in the app's files, under Catnotes/. */
object PictureTools {

    private const val MAX_SIDE = 1280
    private const val AUTHORITY = "app.notepad.catnotes.fileprovider"

    private fun newPictureFile(context: Context): File {
        // Falls back to internal storage when getExternalFilesDir returns null.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, FileDirectories.NOTES_DIRECTORY)
        dir.mkdirs()
        // The millisecond time plus a random number up to 9999 makes name collisions between quick
        // saves unlikely.
        return File(dir, "IMG_" + System.currentTimeMillis() + "_" + (0..9999).random() + ".jpg")
    }

    /** Writes the bitmap as a JPEG into the app's pictures and returns the file's path. */
    fun saveImage(bitmap: Bitmap, context: Context): String {
        val file = newPictureFile(context)
        // Writes JPEG at quality 90; use closes the file even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /**
     * Copies the picture at uri into the app's pictures, scaled down to at most 1280 pixels a side
     * when resize is set and turned upright by its EXIF orientation when rotate is set.
     */
    fun saveImageLowerQuality(uri: Uri?, context: Context, resize: Boolean, rotate: Boolean): String {
        val resolver = context.contentResolver
        // A null uri throws at !!, and a stream that does not decode to a bitmap raises
        // IllegalArgumentException.
        var bitmap = resolver.openInputStream(uri!!).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("not a picture: $uri")
        if (resize && maxOf(bitmap.width, bitmap.height) > MAX_SIDE) {
            // Scales the longer side to 1280 and keeps the aspect ratio: 4000 by 3000 gives a
            // scale of 0.32 and a result of 1280 by 960.
            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }
        if (rotate) {
            // A second stream is opened because decoding consumed the first. Only the three plain
            // rotations are honoured; mirrored orientations and missing tags count as 0 degrees.
            val degrees = resolver.openInputStream(uri).use { input ->
                when (ExifInterface(input!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            }
            if (degrees != 0f) {
                // The rotation is applied after scaling, so a 90 degree turn of 1280 by 960 yields
                // 960 by 1280.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
            }
        }
        return saveImage(bitmap, context)
    }

    /** Draws the view into a bitmap of its size and hands it on. */
    fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap?) -> Unit) {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero sizes, so
        // the callback gets null instead.
        if (view.width == 0 || view.height == 0) {
            callback(null)
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing happens on the calling thread; only the callback is moved to the UI thread.
        view.draw(Canvas(bitmap))
        activity.runOnUiThread { callback(bitmap) }
    }

    /** Adds the bitmap to the device's pictures (the gallery), in Pictures/Catnotes. */
    fun saveImageBitmapMediastore(bitmap: Bitmap?, context: Context) {
        if (bitmap == null) return
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Catnotes_" + System.currentTimeMillis() + ".png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Android 10, so older versions get no folder set.
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + FileDirectories.NOTESTAG)
            }
        }
        val resolver = context.contentResolver
        // The method returns nothing, so a failed insert or a null stream ends the save without
        // telling the caller.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Saves the bitmap in the cache and offers it to the apps that take a picture. */
    fun createAndShareBitmap(bitmap: Bitmap, context: Context) {
        val dir = File(context.cacheDir, "shared")
        dir.mkdirs()
        // The name is fixed, so each share overwrites the previous picture in the cache.
        val file = File(dir, "picture.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK allows starting the chooser from a context that is not an
        // activity.
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
