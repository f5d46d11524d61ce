/*
 * A WorkManager job that takes a destination uri, an encrypting flag and a password from its input
 * data and writes a backup archive to that uri. testzip4j first copies the app's notes.db into the
 * Catnotes external folder and saves user prefs. It then hands every top-level file of that
 * folder, plus the live database file, to ZipOutputStreamActivKotlin together with the uri's
 * output stream. The outcome of the database copy is kept in the companion's result, which doWork
 * turns into success or failure. doBackupFolderandDatabase writes a plain java.util.zip archive of
 * the folder instead.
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
import app.notepad.catnotes.prefs.Prefs

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

//********************************************************************************
//
// What it does :  Background process to zip the files and save the zip to the chosen uri
//
//********************************************************************************

class BackupWorkZipDatabasewithpassword (private val mContext: Context, params: WorkerParameters) : Worker(mContext, params){

    private lateinit var backupuri : Uri
    private var encrypting = false
    private var thepassword : String ?= null


    override fun doWork(): Result {

        Log.e("Reminder", "Worker startet")


        prefs = Prefs(mContext)

        // The keys "bakup_uri", "encrypting" and "thepassword" must match the names the enqueuing
        // code puts into the input data, spelling included.
        backupuri = Uri.parse(inputData.getString("bakup_uri"))
        encrypting = inputData.getBoolean("encrypting", false)
        thepassword = inputData.getString("thepassword")

        // This runs synchronously on the worker thread, so result is already set when doWork reads
        // it.
        testzip4j(mContext, backupuri, encrypting, thepassword)

        // Success is reported only when the database copy kept in result succeeded.
        return if (result == true) Result.success() else Result.failure()
    }




    override fun onStopped() {
        Log.e("Reminder", "Worker stopped")
    }



    lateinit var prefsBackup: PrefsBackup

    private lateinit var syncCheck: SyncCheck

    var mPendingIntent: PendingIntent? = null
    var mReceivedID: Int = 0

    private lateinit var prefs: Prefs


    fun testzip4j (context: Context, backupuri: Uri, encrypting: Boolean, thepassword: String?){

        prefsBackup = PrefsBackup(context)

        // Opened before the database copy so the zip stream targets the chosen uri; "wt" mode makes
        // the provider truncate the target before it is overwritten.
        val pfd = mContext.contentResolver.openFileDescriptor(backupuri, "wt")
        // If openFileDescriptor returns null, !! throws NullPointerException here. That happens
        // before either try block, so the exception leaves testzip4j and doWork.
        val fileDescriptor: FileDescriptor = pfd?.fileDescriptor!!
        val outFileStream = FileOutputStream(fileDescriptor)
        val pathofdatabase = context.getDatabasePath("notes.db")
        val pathofcatnotes = context.getExternalFilesDir("Catnotes/")

        try {

            val directory = context.getExternalFilesDir("Catnotes/")
            val dbCopy = File(directory, "notes.db")
            //replace old file with the latest backup
            if (dbCopy.exists()) {
                Log.e("Recipes", " old database file is deleted in app folder")

                // The old copy is removed and recreated empty, so the file ends up holding only
                // the bytes copied below.
                dbCopy.delete()
                dbCopy.createNewFile()
            }
            val out = FileOutputStream(dbCopy)


            //Copy the  database into the destination
            val contextData = context.getDatabasePath("notes.db")
            val inputStream = FileInputStream(contextData)
            val buf = ByteArray(8192)
            var len: Int

            // read returns -1 at end of file, which stops the loop. For example, a 20000-byte
            // database is copied as chunks of 8192, 8192 and 3616 bytes.
            while (true) {
                len = inputStream.read(buf)
                if (len <= 0) {
                    break
                }
                out.write(buf, 0, len)
            }

            out.flush()
            out.close()

            inputStream.close()
            // result becomes true only after both streams are closed. Any IOException, including
            // FileNotFoundException when the database is missing, or a NullPointerException in
            // this block sets it to false.
            result = true
        } catch (ex: IOException) {
            result = false
            ex.printStackTrace()
        } catch (n: NullPointerException) {
            result = false
            n.printStackTrace()
        }


        // A prefs backup failure is only printed, so it never changes result.
        try {
            prefsBackup.backupUserPrefs()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // array list of the files to be zipped

        val updatedListOfPaths = ArrayList<File>()

        // add the file paths to the array list if pathofcatnotes is not  null

        if(pathofcatnotes?.listFiles() != null){
            // Subdirectories of Catnotes are skipped, so only files directly inside it are
            // archived.
            val files = pathofcatnotes.listFiles()
            for (f in files) {
                if(!f.isDirectory) {
                    updatedListOfPaths.add(f)
                    Log.e("Recipes", " file added is" + f)
                }

            }
            // The live database is added only when the folder listing is non-null. If the listing
            // is null, the list stays empty and the archive gets no entries.
            updatedListOfPaths.add(pathofdatabase)
        }

        val outputpath = outFileStream
        val zipOutputStreamExample = ZipOutputStreamActivKotlin()
        // !! throws when no password string was supplied, even if encrypting is false.
        val password: CharArray = thepassword!!.toCharArray()
        // STORE writes entries without compression. The AES method and 256-bit strength are passed
        // along with the encrypting flag.
        zipOutputStreamExample.zipOutputStreamExample(
            outputpath,
            updatedListOfPaths, password, CompressionMethod.STORE, encrypting, EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_256)

        // The uri stream is flushed and closed only after the helper returns, and the descriptor
        // is closed last.
        outFileStream.flush()
        outFileStream.close()
        pfd.close()
    }

    /**
     * Copies the database into Catnotes in the same way as testzip4j, then zips the Catnotes
     * folder to the uri with java.util.zip and no password. Entry names are paths taken relative
     * to the folder's parent. With parent "/p/files" (length 8), the file
     * "/p/files/Catnotes/notes.db" becomes the entry "/Catnotes/notes.db", leading slash included.
     */
    @Throws(FileNotFoundException::class)
    fun doBackupFolderandDatabase (context: Context, backupuri: Uri) {

        try {

            val directory = context.getExternalFilesDir("Catnotes/")
            val dbCopy = File(directory, "notes.db")
            //replace old file with the latest backup
            if (dbCopy.exists()) {
                Log.e("Recipes", " old database file is deleted in app folder")

                dbCopy.delete()
                dbCopy.createNewFile()
            }
            val out = FileOutputStream(dbCopy)


            //Copy the  database into the destination
            val contextData = context.getDatabasePath("notes.db")
            val inputStream = FileInputStream(contextData)
            val buf = ByteArray(8192)
            var len: Int

            while (true) {
                len = inputStream.read(buf)
                if (len <= 0) {
                    break
                }
                out.write(buf, 0, len)
            }

            out.flush()
            out.close()

            inputStream.close()
            result = true
        } catch (ex: IOException) {
            result = false
            ex.printStackTrace()
        } catch (n: NullPointerException) {
            result = false
            n.printStackTrace()
        }

        val pfd = mContext.contentResolver.openFileDescriptor(backupuri, "wt")
        val fileDescriptor: FileDescriptor = pfd?.fileDescriptor!!
        val outPutStream = FileOutputStream(fileDescriptor)
        val zos = ZipOutputStream(BufferedOutputStream(outPutStream))

        // get the folder path from the directory Catnotes using getExternalFilesdir
        val recipesDir = context.getExternalFilesDir("Catnotes/")
        if (recipesDir!!.exists()) {

            Log.e("The directory ", " exists for recipes ")
        }

        try {
            // If the Catnotes path is a plain file, it is stored as a single entry named by its
            // last path component.
            if (!recipesDir.isDirectory) {
                val input = FileInputStream(recipesDir)
                val origin = BufferedInputStream(input, 2048)

                val stringDirectory = recipesDir.toString()
                val replacefolderpath = getLastPathComponent(stringDirectory)
                zos.putNextEntry(ZipEntry(replacefolderpath))


                val baos = ByteArrayOutputStream()
                val buffer = ByteArray(1024)

                var count: Int

                // Each chunk passes through baos and is written out before baos is reset, so the
                // entry receives exactly the bytes read.
                while (origin.read(buffer).also { count = it } != -1) {
                    baos.write(buffer, 0, count)
                    zos.write(baos.toByteArray())
                    baos.reset()
                }
                origin.close()
            } else {
                Log.e("Recipes", " zipping  the folder now")

                val updatedpathstring = recipesDir.parent
                val updatedpathLenght = updatedpathstring!!.length

                zipSubFolder(zos, recipesDir, updatedpathLenght)

            }

            // Closing zos finishes the archive and also closes the wrapped streams, so it must
            // happen before the descriptor is closed.
            zos.close()
            outPutStream.close()
            pfd.close()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Walks the tree depth-first and adds an entry only for each file. Folders get no entries of
     * their own and appear only as prefixes of file paths.
     */
    @Throws(IOException::class)
    private fun zipSubFolder(out: ZipOutputStream, folder: File, basePathLength: Int) {

        // get a list of files from cur directory
        val fileList = folder.listFiles()
        for (f in fileList) {
            if (!f.isDirectory) {
                val filePath = f.getPath()
                // basePathLength is the length of the top folder's parent path, so every nested
                // file keeps its path below that parent.
                val relativePath = filePath!!.substring(basePathLength)



                val input = FileInputStream(filePath)

                val origin = BufferedInputStream(input, 2048)

                out.putNextEntry(ZipEntry(relativePath))

                val baos = ByteArrayOutputStream()
                val buffer = ByteArray(1024)

                var count: Int

                while (origin.read(buffer).also { count = it } != -1) {
                    baos.write(buffer, 0, count)
                    out.write(baos.toByteArray())
                    baos.reset()

                }

                origin.close()
            } else {
                zipSubFolder(out, f, basePathLength)
            }
        }
    }

    /**
     * The path is split on "/" and trailing empty parts are dropped, so "/a/b/Catnotes/" yields
     * "Catnotes". Both "/" and "" split to nothing, which returns "".
     */
    fun getLastPathComponent(filePath:String):String {
        val segments = filePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (segments.isEmpty()) return ""
        return segments[segments.size - 1]
    }




    companion object {
        const val workerBackuptag = "Backupworker"
        const val workerDatabaseZipPasswordTag = "BackupworkerzipPassword"
        /**
         * result lives in the companion, so every instance in the process shares it. It starts
         * false.
         */
        internal var result: Boolean? = false

        private const val PENDING_CALL = 795

        const val CHANNEL_ONE_ID = "com.compisol.myremindernew"
        const val CHANNEL_ONE_NAME = "Channel Reminders"
        /**
         * 1024*1024*1 is 1,048,576 bytes.
         */
        private const val ZIP_ENTRY_BUFFER_SIZE = 1024*1024*1
    }
}
