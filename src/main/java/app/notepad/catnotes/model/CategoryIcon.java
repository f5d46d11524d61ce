/*
 * Pairs a drawable name with a hex colour for one category icon choice; both fields stay null
 * until set.
 */
package app.notepad.catnotes.model;

import java.io.Serializable;

/** An icon offered for categories: a drawable name and its colour as a hex string. */
public class CategoryIcon implements Serializable {

    private String icon;
    private String color;

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
}
