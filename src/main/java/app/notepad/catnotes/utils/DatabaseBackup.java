/*
 * Copies the app's notes.db database file to a Uri the caller supplies, working on AsyncTask's
 * background thread, and tells the user how it went. The constructor builds a progress dialog and
 * onPreExecute shows it on the UI thread. doInBackground streams the file to a descriptor opened
 * through the content resolver and returns true only after the copy and every close have finished.
 * onPostExecute then dismisses the dialog and shows a success or error toast from string
 * resources.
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
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseBackup extends AsyncTask<String,Integer,Boolean> {

    private Context xContext;
    private Uri backupuri;
    Boolean result = false;
    ProgressDialog mProgressDialog;

    public DatabaseBackup(Context context, Uri backupuriVal) {
        this.xContext = context;
        this.backupuri = backupuriVal;
        // The same context is used for this dialog, for file access and for the toasts, so it must
        // be one that can show a dialog.
        mProgressDialog = new ProgressDialog(xContext);
    }

    @Override
    protected Boolean doInBackground(String... strings) {

        try {


            // Mode "wt" opens the target for writing and truncates it; a provider returning null here ends in the
            // NullPointerException branch, so the task reports failure instead of crashing.
            ParcelFileDescriptor pfd = xContext
                    .getContentResolver()
                    .openFileDescriptor( backupuri, "wt");


            OutputStream outstream = new FileOutputStream( pfd.getFileDescriptor());

            File dbFile = xContext.getDatabasePath("notes.db");

            InputStream fis = new FileInputStream(dbFile);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. For example, a 2500-byte
            // database is written as 1024, 1024 and then 452 bytes.
            while ((len = fis.read(buf)) > 0) {
                outstream.write(buf, 0, len);
            }

            // close streams
            outstream.close();

            fis.close();

            pfd.close();

            // This line is reached only when no IOException or NullPointerException was thrown, so
            // true means the whole file was written and both streams and the descriptor were
            // closed.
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
        mProgressDialog.setMessage("Exporting Database");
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
        // aBoolean is the value returned by doInBackground, and this check runs on the UI thread
        // after the dialog is gone.
        if (aBoolean) {
            Toasty.info(xContext, xContext.getResources().getString(R.string.backupsuccess), Toast.LENGTH_LONG).show();
        } else {
            Toasty.info(xContext,xContext.getResources().getString(R.string.backuperror), Toast.LENGTH_LONG).show();
        }
    }
}
