/*
 * Formats attachment sizes for display.
 */
package app.notepad.catnotes.utils;

import java.util.Locale;

/** Helpers for note attachments. */
public final class AttachmentUtil {

    private AttachmentUtil() {
    }

    /** A size in bytes as people read it: "512 B", "1.5 KB", "2.0 MB". */
    public static String getDisplayFileSize(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value drops under 1024 or reaches TB. For example, 1,048,576
        // bytes gives 1.0 MB, and 1024 TB or more stays in TB, as in 1024.0 TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot, whatever the device language.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
