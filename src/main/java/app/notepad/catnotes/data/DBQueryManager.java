/*
 * Keeps the SQLiteDatabase given at construction in a final field, so each instance stays tied to
 * one database.
 */
package app.notepad.catnotes.data;

import android.database.sqlite.SQLiteDatabase;

/** Holds the database that DatabaseManager opened for its readers; DatabaseManager.query() hands it out. */
public class DBQueryManager {

    private final SQLiteDatabase database;

    public DBQueryManager(SQLiteDatabase database) {
        this.database = database;
    }
}
