/*
 * Describes one attachment as an immutable value whose fields are fixed at construction and only
 * read afterwards. Because it is Serializable, it can travel inside an Intent or a Bundle.
 */
package app.notepad.catnotes.model;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;

/** A file attached to a note: its name, size in bytes and MIME type. */
public class Attachment implements Serializable {

    private final String fileName;
    private final long size;
    private final String mimeType;

    public Attachment(String fileName, long size, String mimeType) {
        this.fileName = fileName;
        this.size = size;
        this.mimeType = mimeType;
    }

    public Attachment(File file) {
        // When built from a File, fileName holds the absolute path, not the bare name, and the
        // type is guessed from the name.
        this(file.getAbsolutePath(), file.length(), mimeOf(file.getName()));
    }

    private static String mimeOf(String name) {
        // The guess goes by extension only, so "photo.png" gives "image/png". A name with an
        // unknown extension, or none, falls back to the generic binary type.
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    public String getFileName() { return fileName; }

    public long getSize() { return size; }

    public String getMimeType() { return mimeType; }
}
