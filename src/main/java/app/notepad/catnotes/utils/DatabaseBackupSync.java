/*
 * Exports the app's notes.db file to a writable Uri with the same streaming copy as the
 * dialog-based export, but it shows no UI. doInBackground copies the database in 1 KB chunks and
 * returns true only when copying and closing all succeed. onPostExecute passes that flag to the
 * SyncCheck listener's onSynckBackupRestoreDone on the UI thread.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import app.notepad.catnotes.backups.SyncCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseBackupSync extends AsyncTask<String,Integer,Boolean> {

    private Context xContext;
    private Uri backupuri;
    Boolean result = false;
    /**
     * Set only in the constructor and called once per run from onPostExecute, so it must not be
     * null when the task is executed.
     */
    private SyncCheck listener;

    public DatabaseBackupSync(Context context, Uri backupuriVal,SyncCheck listener) {
        this.xContext = context;
        this.backupuri = backupuriVal;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        try {


            ParcelFileDescriptor pfd = xContext
                    .getContentResolver()
                    .openFileDescriptor( backupuri, "wt");


            OutputStream outstream = new FileOutputStream( pfd.getFileDescriptor());

            File dbFile = xContext.getDatabasePath("notes.db");

            InputStream fis = new FileInputStream(dbFile);

            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1. A 3000-byte database, for example, is written
            // as 1024, 1024 and then 952 bytes.
            while ((len = fis.read(buf)) > 0) {
                outstream.write(buf, 0, len);
            }

            // close streams
            outstream.close();

            fis.close();

            pfd.close();

            result = true;
        } catch (IOException exc) {
            result = false;
            exc.printStackTrace();
        } catch (NullPointerException exc) {
            result = false;
            exc.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPreExecute() {

    }

    protected void onProgressUpdate() {

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Both branches pass the same value as aBoolean, so the listener gets true only when the
        // copy completed.
        if (aBoolean) {
            listener.onSynckBackupRestoreDone(true);
        } else {
            listener.onSynckBackupRestoreDone(false);
        }
    }
}
