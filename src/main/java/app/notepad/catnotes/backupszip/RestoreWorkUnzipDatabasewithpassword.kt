/*
 * A WorkManager job that restores a backup from the uri in its input data. unzipthefilesnew first
 * removes the Catnotes external folder, then passes the uri's stream, password and encrypting flag
 * to ZipInputStreamActiv for extraction. It then restores user prefs and copies the extracted
 * Catnotes/notes.db over the app's database. The order matters: clearing comes first so no stale
 * files survive, and the copy comes last because it reads the extracted file. restoreFailed is
 * reset at the start of each run and set only by the database copy step. doRestoreandcopyDatabase
 * follows the same order but extracts with unzipPack.
 */
package app.notepad.catnotes.backupszip

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.notepad.catnotes.backuprestoreprefs.PrefsBackup
import app.notepad.catnotes.backups.SyncCheck

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

//********************************************************************************
//
// What it does :  Background process to unzip a backup and restore the files and database
//
//********************************************************************************

class RestoreWorkUnzipDatabasewithpassword (private val mContext: Context, params: WorkerParameters) : Worker(mContext, params){

    private lateinit var backupuri : Uri
    private var encrypting = false
    private var thepassword : String ?= null
    /**
     * This is the only outcome doWork reports. Errors during extraction or prefs restore do not
     * set it.
     */
    private var restoreFailed = false


    override fun doWork(): Result {

        Log.e("Reminder", "Worker startet")

        backupuri = Uri.parse(inputData.getString("bakup_uri"))
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword = inputData.getString("thepassword")

        restoreFailed = false
        unzipthefilesnew(mContext, backupuri, encrypting, thepassword)

        return if (restoreFailed) Result.failure() else Result.success()
    }




    override fun onStopped() {
        Log.e("Reminder", "Worker stopped")
    }



    lateinit var prefsBackup: PrefsBackup

    private lateinit var syncCheck: SyncCheck

    var mPendingIntent: PendingIntent? = null
    var mReceivedID: Int = 0

    fun unzipthefilesnew (context: Context, backupuri: Uri, encrypting: Boolean, thepassword: String?){


        prefsBackup = PrefsBackup(context)

        var existingfolder = context.getExternalFilesDir("Catnotes/")

        // deleteDirectory removes the folder itself as well as its contents, so the folder no
        // longer exists when extraction starts.
        if (existingfolder!!.exists()) {

            Log.e("The directory ", " exists for recipes ")

            //Delete the existing files
            deleteDirectory(existingfolder)

        } else {

            existingfolder.mkdirs()  // this will return true
        }


        val pfd = mContext.contentResolver.openFileDescriptor(backupuri, "r")
        val fileDescriptor: FileDescriptor = pfd?.fileDescriptor!!
        val backupStream = FileInputStream(fileDescriptor)

        val unzippernew = ZipInputStreamActiv()

        // A missing password passes null through here instead of throwing.
        val password = thepassword?.toCharArray()

        unzippernew.extractWithZipInputStream (mContext, backupStream, password, encrypting)

        backupStream.close()


        try {
            // Prefs are restored after extraction, and a failure is only printed.
            prefsBackup.restoreUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // Open the source database for reading
            val directory = context.getExternalFilesDir("Catnotes/")
            // If extraction produced no Catnotes/notes.db, this throws FileNotFoundException. It
            // is caught as an IOException and marks the restore failed.
            val `in` = File(directory, "notes.db")
            val inputStream = FileInputStream(`in`)


            //Delete the existing notes database first if there is one.
            val v = context.getDatabasePath("notes.db")
            // The current database is deleted and recreated empty, so the copy below replaces it
            // entirely.
            if (v.exists()) {

                if (v.delete()) {
                    Log.e("Recipes", " Database import deleted")
                }

            }


            if (v.createNewFile()) {
                Log.e("Recipes", " Database new file created for import")
            }
            // Open the empty new database notes.db for writing
            val outputStream = FileOutputStream(v)


            // Transfer bytes from the restored copy to notes.db
            val buffer = ByteArray(8192)
            var length: Int
            // read returns -1 at end of file. A 10000-byte copy is written as 8192 bytes and then
            // 1808 bytes.
            while (true) {
                length = inputStream.read(buffer)
                if (length <= 0) {
                    break
                }
                outputStream.write(buffer, 0, length)
            }

            outputStream.flush()
            outputStream.close()
            backupStream.close()


        } catch (ex: IOException) {
            ex.printStackTrace()
            restoreFailed = true
        } catch (n: NullPointerException) {
            n.printStackTrace()
            restoreFailed = true
        }

    }

    /**
     * Does the same as unzipthefilesnew but extracts with unzipPack, with no password. Copy errors
     * are only printed, and no flag is set.
     */
    @Throws(IOException::class)
    fun doRestoreandcopyDatabase (context: Context, backupuri: Uri){

        var existingfolder = context.getExternalFilesDir("Catnotes/")

        //Delete existing recipes

        if (existingfolder!!.exists()) {

            Log.e("The directory ", " exists for recipes ")

            //Delete the existing files
            deleteDirectory(existingfolder)

        } else {

            existingfolder.mkdirs()  // this will return true
        }

        var createfolder = context.getExternalFilesDir(null)

        val pfd = mContext.contentResolver.openFileDescriptor(backupuri, "r")
        val fileDescriptor: FileDescriptor = pfd?.fileDescriptor!!
        val backupStream = FileInputStream(fileDescriptor)


        // The stream and descriptor are closed here only when unzipPack reports success.
        if (unzipPack(backupStream)) {

            backupStream.close()
            pfd.close()
        }

        try {

            // Open the source database for reading
            val directory = context.getExternalFilesDir("Catnotes/")
            val `in` = File(directory, "notes.db")
            val inputStream = FileInputStream(`in`)


            //Delete the existing notes database first if there is one.
            val v = context.getDatabasePath("notes.db")
            if (v.exists()) {

                if (v.delete()) {
                    Log.e("Recipes", " Database import deleted")
                }

            }


            if (v.createNewFile()) {
                Log.e("Recipes", " Database new file created for import")
            }
            // Open the empty new database notes.db for writing
            val outputStream = FileOutputStream(v)


            // Transfer bytes from the restored copy to notes.db
            val buffer = ByteArray(8192)
            var length: Int
            while (true) {
                length = inputStream.read(buffer)
                if (length <= 0) {
                    break
                }
                outputStream.write(buffer, 0, length)
            }

            outputStream.flush()
            outputStream.close()
            backupStream.close()


        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (n: NullPointerException) {
            n.printStackTrace()
        }

    }

    /**
     * Deletes files first, then recurses into subfolders, then deletes the path itself. The return
     * value comes only from that last delete. listFiles returns null when the path is not a
     * readable directory, and the method then returns false without deleting anything.
     */
    fun deleteDirectory(path: File): Boolean {
        if (path.exists()) {
            val files = path.listFiles() ?: return false
            for (f in files) {
                if (f.isDirectory) {
                    deleteDirectory(f)
                } else {
                    if (f.delete()) {
                        Log.i("Deleted ", "successfully")
                    }
                }
            }
            Log.e("Recipes", " Database restore all files deleted")
        }

        return path.delete()
    }


    /**
     * Extracts every entry under the app's external files root. Each entry name is appended
     * directly to the root path string with no separator. With root "/p/files", the entry
     * "/Catnotes/notes.db" written by doBackupFolderandDatabase maps to
     * "/p/files/Catnotes/notes.db".
     */
    private fun unzipPack(stream: InputStream): Boolean {
        val BUFFER_SIZE = 1024 * 16
        var input: ZipInputStream? = null
        var outputStream: FileOutputStream
        var ze: ZipEntry?
        var count =0
        var retVal = true
        try {
            input = ZipInputStream(stream)
            ze = input.nextEntry
            while (ze != null) {
                val recipesDir = "${mContext.getExternalFilesDir(null)}"
                if (ze.isDirectory) {
                    val directory = File("$recipesDir${ze.name}")
                    // Directory entries that resolve outside the root are ignored. mkdir creates
                    // only the last folder level.
                    if (isInsideDirectory(File(recipesDir), directory)) {
                        directory.mkdir()
                    }
                } else {
                    var unzippedFile = "$recipesDir${ze.name}"
                    val file = File(unzippedFile)
                    // An entry that resolves outside the root is skipped. The next entry must be
                    // fetched before continue, otherwise the loop would see the same entry again
                    // forever.
                    if (!isInsideDirectory(File(recipesDir), file)) {
                        ze = input.nextEntry
                        continue
                    }
                    // The canonical path is split at its last "/" into a folder and a name. mkdirs
                    // creates any missing parent folders before the file is written.
                    val filePath = file.canonicalPath

                    val filename = filePath.substring(filePath.lastIndexOf("/") + 1)
                    val directoryPath = filePath.substring(0, filePath.lastIndexOf("/"))
                    val directory = File(directoryPath).mkdirs()
                    val unzippedfile = File(directoryPath, filename)
                    unzippedfile.createNewFile()
                    outputStream = FileOutputStream(unzippedfile)
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        // ZipInputStream.read returns -1 at the end of the current entry, so only
                        // that entry's bytes go into this file.
                        count = input.read(buffer)
                        if (count <= 0) {
                            break
                        }
                        outputStream.write(buffer, 0, count)
                    }
                    outputStream.flush()
                    outputStream.close()
                }
                ze = input.nextEntry
            }
        } catch (e: IOException) {
            // An IOException stops extraction and returns false. Files already written stay on
            // disk.
            e.printStackTrace()
            retVal = false
        }
        return retVal
    }

    @Throws(IOException::class)
    private fun isInsideDirectory(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }




    companion object {
        const val workerRestoretag = "Restoreworker"
        const val workerDatabaseUnZipPasswordTag = "BackupworkerunzipPassword"
        /**
         * 1024*1024*1 is 1,048,576 bytes.
         */
        private const val ZIP_ENTRY_BUFFER_SIZE = 1024*1024*1
    }
}
