/*
 * Keeps the SQLiteDatabase passed in at construction in a final field; an instance never switches
 * to another database.
 */
package app.notepad.catnotes.data;

import android.database.sqlite.SQLiteDatabase;

/** Holds the database that DatabaseManager opened for its writers; DatabaseManager.update() hands it out. */
public class DBUpdateManager {

    private final SQLiteDatabase database;

    public DBUpdateManager(SQLiteDatabase database) {
        this.database = database;
    }
}
