/*
 * Builds a flat zip on a caller-supplied stream, one entry per regular file, each entry named only
 * by its file name. Compression, encryption on or off, encryption method and AES strength apply to
 * every entry alike.
 */
package app.notepad.catnotes.backupszip

import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/** Writes files flat (by name) into a zip on a stream, encrypted with the password when asked. */
class ZipOutputStreamActivKotlin {

    fun zipOutputStreamExample(
        outputStream: OutputStream, filesToAdd: List<File>, password: CharArray,
        compressionMethod: CompressionMethod, encrypt: Boolean,
        encryptionMethod: EncryptionMethod, aesKeyStrength: AesKeyStrength
    ) {
        // Tracks names already written. Directories, missing files and later files whose name
        // repeats are skipped, so the first file with a given name wins.
        val names = HashSet<String>()
        // The password is always handed over, but whether an entry is encrypted depends on
        // isEncryptFiles. use closes the zip stream, which finishes the archive and closes
        // outputStream too.
        ZipOutputStream(outputStream, password).use { zos ->
            for (file in filesToAdd) {
                if (!file.isFile || !names.add(file.name)) continue
                val params = ZipParameters()
                params.compressionMethod = compressionMethod
                params.isEncryptFiles = encrypt
                params.encryptionMethod = encryptionMethod
                params.aesKeyStrength = aesKeyStrength
                params.fileNameInZip = file.name
                // The size and modification time come from the file on disk at this moment.
                params.entrySize = file.length()
                params.lastModifiedFileTime = file.lastModified()
                zos.putNextEntry(params)
                FileInputStream(file).use { it.copyTo(zos) }
                // Each entry is closed before the next one is put.
                zos.closeEntry()
            }
        }
    }
}
