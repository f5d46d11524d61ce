/*
 * Helpers for the app's external storage: check-and-delete methods for two fixed file names in the
 * app-specific external directories, plus a recursive deleteAll for any file or directory tree.
 * The picture methods check for a null directory from getExternalFilesDir before building a path.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ExternalStorageUtils {
    void deleteExternalStoragePrivatePicture(Context mContext) {
        // App-private pictures directory on external storage
        File path = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (path != null) {
            File file = new File(path, "DemoPicture.jpg");
            file.delete();
        }
    }

    boolean hasExternalStoragePrivatePicture(Context mContext) {
        // App-private pictures directory on external storage
        File path = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (path != null) {
            File file = new File(path, "DemoPicture.jpg");
            return file.exists();
        } else return false;
    }

    void deleteExternalStoragePrivateFile(Context mContext) {
        File file = new File(mContext.getExternalFilesDir(null), "DemoFile.jpg");
        file.delete();
    }
    boolean hasExternalStoragePrivateFile(Context mContext) {
        File file = new File(mContext.getExternalFilesDir(null), "DemoFile.jpg");
        return file.exists();
    }
    /**
     * Returns false for null or a missing path; otherwise deletes depth-first and returns true
     * only if every entry was removed. A failure does not stop the walk, since ret is cleared and
     * later entries are still tried. With one locked file, for example, its siblings go but its
     * parent directories stay, and the result is false.
     */
    public static boolean deleteAll(File path) {
        boolean ret = true;
        if (null == path) {
            return false;
        }
        if (!path.exists()) {
            return false;
        }
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            // listFiles returns null on an I/O error; then no children are removed, and deleting
            // path below fails if it is not empty.
            if (null != files && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Deletes a subdirectory recursively, because File.delete fails on non-empty
                        // directories.
                        ret &= deleteAll(file);
                    } else if (!file.delete()) {
                        Log.w("deleteAll", "Failed to delete " + file);
                        ret = false;
                    }
                }
            }
            // Here path is deleted after its children have been deleted.
            if (!path.delete()) {
                Log.w("deleteAll", "Failed to delete " + path);
                ret = false;
            }
        } else {
            if (!path.delete()) {
                Log.w("deleteAll", "Failed to delete " + path);
                ret = false;
            }
        }
        return ret;
    }
}
