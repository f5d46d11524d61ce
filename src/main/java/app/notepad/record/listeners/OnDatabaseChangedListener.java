/*
 * Callbacks fired after a database entry is added or renamed.
 */
package app.notepad.record.listeners;

public interface OnDatabaseChangedListener {
    void onNewDatabaseEntryAdded();
    void onDatabaseEntryRenamed();
}
