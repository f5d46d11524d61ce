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
import java.io.OutputStream;

/**
 * UI-free restore used during sync; it overwrites notes.db and hands the outcome to
 * SyncCheck.onSynckDone.
 */
public class DatabaseRestoreSync extends AsyncTask<String,Integer,Boolean> {

    private Context xContext;
    private Uri backupuri;
    Boolean result = false;
    private SyncCheck listener;

    public DatabaseRestoreSync(Context context, Uri backupuriVal, SyncCheck listener) {
        this.xContext = context;
        this.backupuri = backupuriVal;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // Result unused and any exception swallowed, so a missing or non-numeric size does not
            // prevent the restore.
            Long.parseLong(MediaStoreQueries.getSize(xContext,backupuri));
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            File destLocation = xContext.getDatabasePath("notes.db");
            ParcelFileDescriptor pfd = xContext
                    .getContentResolver()
                    .openFileDescriptor( backupuri, "r");

            // Reads from the provider's descriptor in read mode; a null descriptor is reported as
            // false via the NullPointerException catch, before the database is touched.
            FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());

            // Deleting only after the source is open means a failure to open it keeps the old
            // database; a failure while copying still leaves a partial one.
            if (destLocation.exists()) {
                destLocation.delete();
            }
            destLocation.createNewFile();

            OutputStream outstream = new FileOutputStream(destLocation);

            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                outstream.write(buf, 0, len);
            }

            // close streams
            outstream.close();

            fis.close();

            pfd.close();

            // Reached only after all three closes; a failure in any of them returns false.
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
        if (aBoolean) {
           // The listener is called unchecked, so it must be non-null when the task is built.
           listener.onSynckDone(true);
        } else {
            listener.onSynckDone(false);
        }
    }

}
