/*
 * Wraps the Drive v3 client for the backup and restore services. Every method queues its work on
 * one single-thread executor and returns a Task. Calls therefore run one at a time, in submission
 * order, off the caller's thread, and their results or exceptions arrive through the Task
 * listeners. Drive file metadata is reduced to a GoogleDriveFileHolder holding the id, name and
 * mime type.
 */
package app.notepad.catnotes.gdrivebackupactive

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/** The Drive v3 calls of the backup and restore services, each run off the main thread as a Task. */
class DriveServiceHelperGdrive(private val mDriveService: Drive) {
    private val mExecutor = Executors.newSingleThreadExecutor()

    fun uploadFile(localFile: File, mimeType: String, folderId: String?, title: String): Task<GoogleDriveFileHolder> =
        Tasks.call(mExecutor) {
            val metadata = com.google.api.services.drive.model.File().setName(title).setMimeType(mimeType)
                .setParents(listOf(folderId ?: "root"))
            val create = mDriveService.files().create(metadata, FileContent(mimeType, localFile))
            // Direct upload sends the whole file in one request instead of resumable chunks.
            create.mediaHttpUploader.isDirectUploadEnabled = true
            holder(create.execute())
        }

    fun updateFile(localFile: File, mimeType: String, folderId: String?, fileId: String, title: String): Task<GoogleDriveFileHolder> =
        Tasks.call(mExecutor) {
            val metadata = com.google.api.services.drive.model.File().setName(title).setMimeType(mimeType)
            val update = mDriveService.files().update(fileId, metadata, FileContent(mimeType, localFile))
            // The folder is only added as a parent; existing parents stay because removeParents is
            // never set.
            if (folderId != null) update.addParents = folderId
            update.mediaHttpUploader.isDirectUploadEnabled = true
            holder(update.execute())
        }

    fun downloadFile(targetFile: File, fileId: String): Task<Void?> = Tasks.call(mExecutor) {
        // use closes the stream even if the download throws. Any existing content of targetFile is
        // overwritten from the start.
        FileOutputStream(targetFile).use { mDriveService.files().get(fileId).executeMediaAndDownloadTo(it) }
        null
    }

    fun searchFile(fileName: String?, mimeType: String?): Task<List<GoogleDriveFileHolder>> = Tasks.call(mExecutor) {
        // Builds a query such as name = 'notes.zip' and trashed = false. Single quotes in the name
        // are escaped, and null arguments are left out, so trashed = false is always present.
        val q = listOfNotNull(fileName?.let { "name = '${it.replace("'", "\\'")}'" },
            mimeType?.let { "mimeType = '$it'" }, "trashed = false").joinToString(" and ")
        // Searches only the drive space and asks for only three fields per file. A single list
        // call reads only the first page of results.
        mDriveService.files().list().setQ(q).setSpaces("drive").setFields("files(id, name, mimeType)")
            .execute().files.map { holder(it) }
    }

    private fun holder(file: com.google.api.services.drive.model.File) =
        GoogleDriveFileHolder(file.id, file.name, file.mimeType)
}
