/*
 * Wraps a DatabaseManager to give the checklist screens their items. Reads come from getCheckList,
 * and writes go straight through to addItem, updateItem and deleteItem. The unchecked count and
 * the title string are computed from a fresh read each time.
 */
package app.notepad.checklist;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notepad.catnotes.data.DatabaseManager;

/** The checklist: the items of DatabaseManager's items table, unchecked ones first. */
public class CheckList {

    private final DatabaseManager db;

    private CheckList(Context context) {
        db = new DatabaseManager(context.getApplicationContext());
    }

    /**
     * Builds a new instance, and so a new DatabaseManager on the application context, on every
     * call; nothing is cached.
     */
    public static CheckList get(Context context) {
        return new CheckList(context);
    }

    public List<Item> getItems() {
        List<Item> items = db.getCheckList();
        // Boolean.compare puts false before true, and the sort is stable. Unchecked items
        // therefore come first, and each group keeps the order getCheckList returned.
        Collections.sort(items, (a, b) -> Boolean.compare(a.isChecked(), b.isChecked()));
        return items;
    }

    public void addItem(Item item) { db.addItem(item); }

    public void updateItem(Item item) { db.updateItem(item); }

    public void deleteItem(Item item) { db.deleteItem(item); }

    public int getNumberUnchecked() {
        return getUnchecked().size();
    }

    /** The titles of the unchecked items, separated by commas. */
    public String getUncheckeditems() {
        // With no unchecked items the join gives an empty string; titles "Milk" and "Eggs" give
        // "Milk, Eggs".
        return android.text.TextUtils.join(", ", getUnchecked());
    }

    private List<String> getUnchecked() {
        List<String> titles = new ArrayList<>();
        for (Item item : db.getCheckList()) if (!item.isChecked()) titles.add(item.getTitle());
        return titles;
    }
}
