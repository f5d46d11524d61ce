/*
 * Holds one checklist row in memory, built either from a cursor row or from fresh values before
 * insertion. In the second case id stays 0 and checked stays false. The icon key packs an icon
 * index and a colour, which getIconIndex and getColor split at the first '#'.
 */
package app.notepad.checklist;

import android.database.Cursor;
import android.graphics.Color;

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
        // Only a stored 1 reads as checked; 0 or any other value is unchecked.
        this.checked = cursor.getInt(3) == 1;
        this.iconKey = cursor.getString(4);
    }

    public long getId() { return id; }

    public String getTitle() { return title; }

    public String getDetails() { return details; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    /** The icon key holds the icon's index and the colour, as "3#RRGGBB". */
    public String getIconKey() { return iconKey; }

    /**
     * For "3#FF8800" the part before '#' gives 3. A key without '#' makes indexOf return -1 and
     * substring throw.
     */
    public int getIconIndex() { return Integer.parseInt(iconKey.substring(0, iconKey.indexOf('#'))); }

    /**
     * The substring keeps the '#', so "3#FF8800" passes "#FF8800" to Color.parseColor.
     */
    public int getColor() { return Color.parseColor(iconKey.substring(iconKey.indexOf('#'))); }
}
