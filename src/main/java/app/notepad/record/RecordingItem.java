/*
 * Holds one saved voice recording as a plain bean: its row id, display name, file path, length and
 * recording time. FileViewerFragment and PlaybackFragment read the file path as a URI string.
 */
package app.notepad.record;

/** A saved voice recording, a row of DatabaseManager's recordings table. */
public class RecordingItem {

    private int id;
    private String name;
    private String filePath;
    /**
     * The length is in milliseconds, as an int, and PlaybackFragment.formatTime displays it.
     */
    private int length;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    /** The length in milliseconds. */
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }

    /** When it was recorded, in milliseconds since the epoch. */
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
