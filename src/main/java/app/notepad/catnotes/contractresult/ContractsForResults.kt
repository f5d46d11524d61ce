/*
 * Supplies intents and result parsing for the system pickers: taking a camera photo, choosing
 * images, text or zip files, creating .docx, .pdf, .txt and .zip documents, and choosing a
 * ringtone. Each nested class is an ActivityResultContract whose createIntent builds a fresh
 * intent without using its input intent. Each parseResult yields a URI only for RESULT_OK and null
 * otherwise. The camera path differs: it makes a FileProvider URI for a new file in the app's
 * external files directory, passes it as EXTRA_OUTPUT and records it in Prefs.cameraPic before
 * launch.
 */
package app.notepad.catnotes.contractresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider

import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("UNCHECKED_CAST", "unused")
object ContractsForResults {

    /**
     * Names are unique only to the millisecond: a clock value of 12345 gives
     * "Foldernotes_12345_.jpg", and two calls in the same millisecond produce the same name.
     */
    fun getUniqueFileNameNew(): String {
        val timeStampNow = System.currentTimeMillis()
        return "Foldernotes_${timeStampNow}_.jpg"
    }

    /**
     * Builds the same capture intent as PickCameraUri.createIntent; each call creates a new file
     * name and overwrites Prefs.cameraPic.
     */
    fun PickTheCamUri(context: Context): Intent {
        val prefs: Prefs = Prefs(context)
        val newFile = getUniqueFileNameNew()
        val fileName = File(context.getExternalFilesDir("Catnotes/"), newFile)

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this directory, or getUriForFile throws IllegalArgumentException.
            val extraOutputUri = FileProvider.getUriForFile(
                context,
                "app.notepad.catnotes.fileprovider",
                fileName
            )
            // The write grant lets the camera app store the photo at this content URI.
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(MediaStore.EXTRA_OUTPUT, extraOutputUri)
            // Stored before launch because the camera writes to EXTRA_OUTPUT and its result intent
            // may carry no data; the next capture intent built replaces this value.
            prefs.cameraPic = extraOutputUri.toString()
        }
    }


    /**
     * parseResult returns result?.data, which can be null even after a successful capture, so
     * Prefs.cameraPic is where the saved image's URI remains.
     */
    class PickCameraUri : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            val prefs: Prefs = Prefs(context)
            val newFile = getUniqueFileNameNew()
            val fileName = File(context.getExternalFilesDir("Catnotes/"), newFile)

            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                val extraOutputUri = FileProvider.getUriForFile(
                    context,
                    "app.notepad.catnotes.fileprovider",
                    fileName
                )
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(MediaStore.EXTRA_OUTPUT, extraOutputUri)
                prefs.cameraPic = extraOutputUri.toString()
            }
        }

        /**
         * A cancelled or failed activity gives null, and so does RESULT_OK with no intent or no
         * data.
         */
        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    class PickImageUri : ActivityResultContract<Intent, Uri?>() {

        /**
         * The ACTION_VIEW given to the constructor is replaced by ACTION_GET_CONTENT below, so the
         * launch is a get-content request for any image type.
         */
        override fun createIntent(context: Context, input: Intent) = Intent(Intent.ACTION_VIEW).apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
            // Assigning flags replaces earlier flags rather than adding to them.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        }

        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }


    class PickImageUriLocalPictures : ActivityResultContract<Intent, Uri?>() {

        /**
         * Lists documents through the Storage Access Framework; CATEGORY_OPENABLE limits the
         * choices to documents that can be opened as a stream.
         */
        override fun createIntent(context: Context, input: Intent) =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"

                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }

        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }


    /**
     * Same as PickImageUriLocalPictures, but restricted to text/plain documents.
     */
    class openTextFile : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent) =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/plain"

                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }

        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    /**
     * Opens a zip document; unlike the other openers, it sets no persistable grant flag.
     */
    class restoreZipBackup : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent) =
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            }

        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    class saveDoc : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            // SimpleDateFormat without a locale uses the default locale and time zone. Only the
            // space is replaced, so the suggested title has the shape yyyy-MM-dd-HH:mm:ss.docx
            // with its colons kept.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDateandTime = sdf.format(Calendar.getInstance().time)
            val nowis = "$currentDateandTime.docx".replace(" ", "-")
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                putExtra(Intent.EXTRA_TITLE, nowis)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
        }
        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    /**
     * Same naming as saveDoc, with a .pdf extension and the PDF MIME type.
     */
    class savePdf : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentDateandTime = sdf.format(Calendar.getInstance().time)
            val nowis = "$currentDateandTime.pdf".replace(" ", "-")
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, nowis)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
        }
        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    class saveTextFile : ActivityResultContract<Intent, Uri?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            // The formatted day is followed directly by the millisecond count with no separator,
            // so a clock value of 12345 makes the title end in "12345.txt". MMM is a month
            // abbreviation in the default locale.
            val sdf = SimpleDateFormat("dd-MMM-yyyy").format(Date())
            var currentDateandTime = sdf
            currentDateandTime += System.currentTimeMillis()
            val nowis = "$currentDateandTime.txt"
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, nowis)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
        }
        override fun parseResult(resultCode: Int, result: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> result?.data
        }
    }

    class saveZipBackup : ActivityResultContract<Intent, Uri?>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            // The suggested title comes from the databasezipfile string resource, so every backup
            // is offered the same name.
            val nowis: String = context.getString(R.string.databasezipfile)
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                putExtra(Intent.EXTRA_TITLE, nowis)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            }
        }
        override fun parseResult(resultCode: Int, intent: Intent?) = when {
            resultCode != Activity.RESULT_OK -> null
            else -> intent?.data
        }
    }


    class PickRingtone : ActivityResultContract<Int, Uri?>() {
        /**
         * The Int input is passed as EXTRA_RINGTONE_TYPE, a RingtoneManager type such as
         * TYPE_ALARM or TYPE_NOTIFICATION, which selects which sounds the picker lists.
         */
        override fun createIntent(context: Context, type: Int) =
            Intent(RingtoneManager.ACTION_RINGTONE_PICKER).putExtra(
                RingtoneManager.EXTRA_RINGTONE_TYPE,
                type
            )

        /**
         * The chosen sound arrives in EXTRA_RINGTONE_PICKED_URI rather than in data; a missing
         * extra gives null even for RESULT_OK.
         */
        override fun parseResult(resultCode: Int, result: Intent?): Uri? =
            when {
                resultCode != Activity.RESULT_OK -> null
                else -> result?.getParcelableExtra<Uri>(
                    RingtoneManager.EXTRA_RINGTONE_PICKED_URI
                )
            }

    }

}
