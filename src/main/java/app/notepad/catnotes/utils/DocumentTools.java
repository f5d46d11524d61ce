/*
 * Copies the notes.db database file between the app's private database path and a user-chosen
 * document Uri, in either direction, on a background thread. Each inner task takes a Context and
 * Uri in its constructor. It shows an indeterminate progress dialog in onPreExecute and streams
 * the bytes in doInBackground. In onPostExecute it dismisses the dialog and shows a success or
 * error toast from the returned Boolean. The two tasks share no state, but both use the same file
 * under getDatabasePath. Because they are inner, not static, classes, they are created through an
 * instance, as in new DocumentTools().new writeBackupFile(context, uri).execute().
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentTools {
    /**
     * Opens the document in "wt" mode, which truncates it, then writes one line of fixed text plus
     * the current epoch milliseconds, so earlier content is replaced rather than appended. Errors
     * are printed and swallowed, and the caller gets no signal.
     */
    private void alterDocument(Uri uri, Context mContext) {
        try {
            ParcelFileDescriptor pfd = mContext.getContentResolver().
                    openFileDescriptor(uri, "wt");
            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());
            String textContent = "Overwritten by MyCloud at " +
                    System.currentTimeMillis() + "\n";
            fileOutputStream.write(textContent.getBytes());
            fileOutputStream.close();
            pfd.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restore task that overwrites the local notes.db with the bytes of the document at backupuri.
     */
    public class importBackupFile extends AsyncTask<String, Integer, Boolean> {
        ProgressDialog mProgressDialog;
        Boolean result = false;
        private Context xContext;
        private Uri backupuri;
        public importBackupFile(Context xContext,Uri backupuri) {
            this.xContext = xContext;
            this.backupuri = backupuri;
        }

        @Override
        protected Boolean doInBackground(String... sUrl) {

            try {
                // May return null for an unreadable URI; the local database is then left untouched.
                InputStream input =
                        xContext.getContentResolver().openInputStream(backupuri);
                if (input == null) {
                    result = false;
                    return result;
                }

                // createNewFile makes the file if it is missing and simply returns false if it
                // exists; the FileOutputStream then truncates it, so the restored copy fully
                // replaces the old database instead of merging with it.
                File xfiledatabase = xContext.getDatabasePath("notes.db");
                xfiledatabase.createNewFile();

                OutputStream output = new FileOutputStream(xfiledatabase);

                byte[] buf = new byte[1024];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop; chunks are at most 1024
                // bytes, so a 2500-byte backup is copied as 1024, 1024 and 452.
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                output.close();
                input.close();
                result = true;
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            } catch (NullPointerException e) {
                result = false;
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog covers the whole copy; it
         * shows no progress value because publishProgress is never called.
         */
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(xContext);
            mProgressDialog.setMessage("Importing " + "Database");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        protected void onProgressUpdate() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground; the dialog is dismissed only if still
            // showing, since it is cancelable and the user may have closed it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            if (result == true) {
                Toasty.info(xContext, xContext.getString(R.string.restoresuccess), Toast.LENGTH_LONG).show();
            } else {
                Toasty.info(xContext, xContext.getString(R.string.restoreerror), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Backup task, the reverse of importBackupFile: copies notes.db from the database path into
     * the document at backupuri.
     */
    public class writeBackupFile extends AsyncTask<String, Integer, Boolean> {
        ProgressDialog mProgressDialog;
        Boolean result = false;
        private Context xContext;
        private Uri backupuri;
        public writeBackupFile(Context xContext,Uri backupuri) {
            this.xContext = xContext;
            this.backupuri = backupuri;
        }

        @Override
        protected Boolean doInBackground(String... sUrl) {
            try {
                // "wt" truncates the target so a shorter database leaves no old trailing bytes. A
                // null stream from the resolver makes the first write throw NullPointerException,
                // and a missing notes.db throws FileNotFoundException; both are caught below and
                // reported as failure.
                OutputStream output = xContext.getContentResolver().
                        openOutputStream(backupuri, "wt");
                File xfiledatabase = xContext.getDatabasePath("notes.db");
                InputStream input = new FileInputStream(xfiledatabase);
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                output.close();
                input.close();
                result = true;
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            } catch (NullPointerException e) {
                result = false;
                e.printStackTrace();
            }
            return result;
        }

        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(xContext);
            mProgressDialog.setMessage("Exporting " + "Database");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        protected void onProgressUpdate() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            if (result == true) {
                Toasty.info(xContext, xContext.getResources().getString(R.string.backup_success), Toast.LENGTH_LONG).show();
            } else {
                Toasty.info(xContext, xContext.getResources().getString(R.string.backuperror), Toast.LENGTH_LONG).show();
            }
        }
    }

}
