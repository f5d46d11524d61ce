/*
 * Restores a backup by streaming a zip, optionally password-protected, into the Catnotes folder
 * under the app's external files directory. Each file entry is written under its bare name. A zip
 * error shows a message on the main thread and is then rethrown to the caller.
 */
package app.notepad.catnotes.backupszip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.LocalFileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.notepad.catnotes.R;
import es.dmoral.toasty.Toasty;

/** Unpacks a backup zip (see ZipOutputStreamActivKotlin) into the app's Catnotes folder. */
public class ZipInputStreamActiv {

    public void extractWithZipInputStream(Context context, InputStream inputStream, char[] password,
                                          boolean encrypted) throws IOException {
        File folder = context.getExternalFilesDir("Catnotes/");
        folder.mkdirs();
        byte[] buffer = new byte[8192];
        // The password is passed only for an encrypted archive; otherwise null is passed.
        try (ZipInputStream zis = new ZipInputStream(inputStream, encrypted ? password : null)) {
            LocalFileHeader header;
            while ((header = zis.getNextEntry()) != null) {
                if (header.isDirectory()) continue;
                // Only the part after the last separator is kept. For example, a/b/note.txt is
                // written as note.txt, so same-named entries from different folders overwrite one
                // another and the last one wins.
                try (OutputStream out = new FileOutputStream(new File(folder, new File(header.getFileName()).getName()))) {
                    int len;
                    while ((len = zis.read(buffer)) != -1) out.write(buffer, 0, len);
                }
            }
        } catch (ZipException e) {
            // A wrong password gets its own message, and every other zip error gets the general
            // restore error. Other IOExceptions pass through without any message.
            final int message = e.getType() == ZipException.Type.WRONG_PASSWORD ? R.string.backup_wrong_password : R.string.restoreerror;
            // Posting to the main looper lets the toast show whatever thread this runs on.
            new Handler(Looper.getMainLooper()).post(() -> Toasty.error(context, context.getString(message), Toasty.LENGTH_LONG).show());
            // Rethrown so the caller still learns that the restore failed.
            throw e;
        }
    }
}
