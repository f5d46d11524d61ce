/*
 * Answers two questions about content URIs through the ContentResolver. Each is guarded, so a
 * failure yields false or "0" instead of an exception.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.InputStream;

/** Questions about content URIs: whether one can still be read, and its size in bytes. */
public final class MediaStoreQueries {

    private MediaStoreQueries() {
    }

    public static boolean checkURIResource(Context context, Uri uri) {
        // Opening the stream is the test: a missing file, a revoked permission or any other
        // exception yields false. Try-with-resources closes the stream again.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The size in bytes as text, "0" when it cannot be told. */
    public static String getSize(Context context, Uri uri) {
        // Asks the provider's SIZE column first. If the query fails, returns no row, lacks the
        // column or holds null, the code counts the bytes below instead.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) return String.valueOf(cursor.getLong(index));
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            long size = 0;
            byte[] buffer = new byte[8192];
            // Reads to the end in blocks of up to 8 KB; a 20,000-byte stream may arrive as 8,192,
            // 8,192 and 3,616 bytes. A null stream skips the loop and gives "0".
            for (int n; in != null && (n = in.read(buffer)) > 0; ) size += n;
            return String.valueOf(size);
        } catch (Exception e) {
            return "0";
        }
    }
}
