/*
 * Packs a file or a folder tree into a zip archive and unpacks an archive into a folder.
 * zipFileAtPath stores a single file as one entry named by its last path component. For a folder,
 * it hands off to the recursive zipSubFolder, which adds every file beneath it with a path
 * relative to the folder's parent. unpackZip recreates entries under a destination prefix and
 * skips names with a parent-directory segment. Both report failure by printing the stack trace and
 * returning false.
 */
package app.notepad.catnotes.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipTools {
    private Context _context;

    /**
     * Folder entry names start after the parent path: for "/data/notes" the parent "/data" has
     * length 5, so "/data/notes/a.txt" is stored as "/notes/a.txt". Closing out writes the zip
     * directory. An exception returns false and can leave a partial archive at toLocation.
     */
    public boolean zipFileAtPath(String sourcePath, String toLocation) {
        File sourceFile = new File(sourcePath);
        try {
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            if (!sourceFile.isDirectory()) {
                byte[] data = new byte[2048];
                FileInputStream fileInput = new FileInputStream(sourcePath);
                BufferedInputStream origin = new BufferedInputStream(fileInput, 2048);
                out.putNextEntry(new ZipEntry(getLastPathComponent(sourcePath)));
                while (true) {
                    int count = origin.read(data, 0, 2048);
                    if (count == -1) {
                        break;
                    }
                    out.write(data, 0, count);
                }
            } else {
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            }
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * path and zipName are joined by plain concatenation, as are destination and each entry name,
     * so path and destination must end with a separator. A file entry's folder must already exist,
     * from an earlier directory entry or beforehand, or FileOutputStream throws and the method
     * returns false.
     */
    public static boolean unpackZip(String path, String zipName, String destination) {
        try {
            FileInputStream fileInput = new FileInputStream(path + zipName);
            ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(fileInput));
            byte[] buffer = new byte[1024];
            while (true) {
                ZipEntry entry = zipInput.getNextEntry();
                if (entry == null) {
                    break;
                }
                // Slashes are added at both ends so a ".." segment is caught at the start, middle
                // or end: "../x" becomes "/../x/" and is skipped, while "a..b" is kept.
                String filename = entry.getName();
                // skip entries that would escape the destination folder
                if (("/" + filename + "/").contains("/../")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    new File(destination + filename).mkdirs();
                    continue;
                }
                FileOutputStream fileOutput = new FileOutputStream(destination + filename);
                while (true) {
                    int count = zipInput.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    fileOutput.write(buffer, 0, count);
                }
                fileOutput.close();
                zipInput.closeEntry();
            }
            zipInput.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public ZipTools(Context context) {
        this._context = context;
    }

    /**
     * Walks the folder depth-first and names each file's entry by cutting basePathLength
     * characters from its path. The same length is passed down, so every level stays relative to
     * the top folder's parent. Empty folders add no entry.
     */
    private void zipSubFolder(ZipOutputStream out, File folder, int basePathLength) throws IOException {
        for (File file : folder.listFiles()) {
            if (!file.isDirectory()) {
                byte[] data = new byte[2048];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath.substring(basePathLength);
                FileInputStream fileInput = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream origin = new BufferedInputStream(fileInput, 2048);
                out.putNextEntry(new ZipEntry(relativePath));
                while (true) {
                    int count = origin.read(data, 0, 2048);
                    if (count == -1) {
                        break;
                    }
                    out.write(data, 0, count);
                }
                origin.close();
            } else {
                zipSubFolder(out, file, basePathLength);
            }
        }
    }

    /**
     * Splits on "/" and returns the last segment: "/a/b/c.txt" gives "c.txt", and "a/b/" gives "b"
     * because split drops trailing empty strings. "/" alone yields no segments and returns an
     * empty string.
     */
    public String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0) {
            return "";
        }
        return segments[segments.length - 1];
    }
}
