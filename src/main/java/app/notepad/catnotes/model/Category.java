/*
 * Holds one category row with plain getters and setters. Because it is Serializable, a Note can
 * carry its Category along when the note is put into an Intent.
 */
package app.notepad.catnotes.model;

import java.io.Serializable;

/**
 * A note category: colour as a hex string, icon as the name of a drawable (Tools.StringToResId),
 * and note_count filled in when DatabaseManager reads it.
 */
public class Category implements Serializable {

    private long id;
    private String name;
    private String color;
    private String icon;
    /**
     * This field is not a parameter of the four-argument constructor, so it stays 0 until
     * setNote_count is called.
     */
    private int note_count;

    /**
     * Leaves every field at its default: id 0, and name, color and icon null.
     */
    public Category() {
    }

    public Category(long id, String name, String color, String icon) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.icon = icon;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public int getNote_count() { return note_count; }
    public void setNote_count(int note_count) { this.note_count = note_count; }
}
