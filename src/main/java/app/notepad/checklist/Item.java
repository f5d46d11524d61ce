package app.notepad.checklist;

import android.database.Cursor;

/** A checklist entry, a row of DatabaseManager's items table (id, title, details, checked, icon). */
public class Item {

    private long id;
    private String title;
    private String details;
    private boolean checked;
    private String iconKey;

    public Item(String title, String details, String iconKey) {
        this.title = title;
        this.details = details;
        this.iconKey = iconKey;
    }

    /** Reads the row the cursor stands on, with the columns in the table's order. */
    public Item(Cursor cursor) {
        this.id = cursor.getLong(0);
        this.title = cursor.getString(1);
        this.details = cursor.getString(2);
        this.checked = cursor.getInt(3) == 1;
        this.iconKey = cursor.getString(4);
    }

    public long getId() { return id; }

    public String getTitle() { return title; }

    public String getDetails() { return details; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public String getIconKey() { return iconKey; }
}
