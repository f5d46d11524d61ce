package app.notepad.tasklist.model;

/** A task of the task manager, a row of DatabaseManager's tasks_table. */
public class ModelTask {

    public static final int STATUS_CURRENT = 0;
    public static final int STATUS_DONE = 1;

    private final String title;
    private final long date;
    private final int priority;
    private int status;
    private final long timeStamp;

    public ModelTask(String title, long date, int priority, int status, long timeStamp) {
        this.title = title;
        this.date = date;
        this.priority = priority;
        this.status = status;
        this.timeStamp = timeStamp;
    }

    public String getTitle() { return title; }

    public long getDate() { return date; }

    public int getPriority() { return priority; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public long getTimeStamp() { return timeStamp; }
}
