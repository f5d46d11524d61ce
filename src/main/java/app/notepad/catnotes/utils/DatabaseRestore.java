/*
 * Replaces the app's notes.db database file with the contents of a Uri the caller supplies,
 * working on AsyncTask's background thread, and tells the user how it went. onPreExecute shows an
 * indeterminate, cancelable progress dialog. doInBackground opens the source for reading, deletes
 * and recreates the database file, and streams the bytes across in 1 KB chunks. onPostExecute
 * dismisses the dialog and shows a restore success or error toast. The flag is true only when
 * copying and closing finish without an IOException or NullPointerException.
 */
package app.notepad.catnotes.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import app.notepad.catnotes.R;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DatabaseRestore extends AsyncTask<String,Integer,Boolean> {

    private Context xContext;
    private Uri backupuri;
    Boolean result = false;
    ProgressDialog mProgressDialog;

    public DatabaseRestore(Context context, Uri backupuriVal) {
        this.xContext = context;
        this.backupuri = backupuriVal;
        mProgressDialog = new ProgressDialog(xContext);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // Any exception here, such as a size string that isn't a number, is caught and
            // printed, so this lookup never decides whether the copy below runs.
            Long.parseLong(MediaStoreQueries.getSize(xContext,backupuri));
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            File destLocation = xContext.getDatabasePath("notes.db");
            // The source is opened before the existing database is deleted; a Uri that can't be
            // opened, or a null descriptor (NullPointerException branch), leaves the old notes.
            ParcelFileDescriptor pfd = xContext
                    .getContentResolver()
                    .openFileDescriptor( backupuri, "r");

            FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());

            // The old file is removed only after the source descriptor has been opened, and
            // createNewFile then leaves an empty file at the database path.
            if (destLocation.exists()) {
                destLocation.delete();
            }
            destLocation.createNewFile();

            OutputStream outstream = new FileOutputStream(destLocation);

            byte[] buf = new byte[1024];
            int len;
            // The loop ends when read returns -1. A 3000-byte backup, for example, is written as
            // 1024, 1024 and then 952 bytes.
            while ((len = fis.read(buf)) > 0) {
                outstream.write(buf, 0, len);
            }

            // close streams
            outstream.close();

            fis.close();

            pfd.close();

            // Reached only after every chunk was written and both streams and the descriptor
            // closed without an exception.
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
        mProgressDialog.setMessage("Importing Database");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    protected void onProgressUpdate() {

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // aBoolean comes from doInBackground, and true selects the restoresuccess string.
        if (aBoolean) {
            Toasty.info(xContext,xContext.getResources().getString(R.string.restoresuccess), Toast.LENGTH_LONG).show();
        } else {
            Toasty.info(xContext,xContext.getResources().getString(R.string.restoreerror), Toast.LENGTH_LONG).show();
        }
    }

}
