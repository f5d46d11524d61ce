/*
 * Checks that a fresh database comes seeded and that a note round-trips with its category. Each
 * test builds its own DatabaseManager on Robolectric's application, so both tests start from the
 * seeded state of six categories and two sample notes.
 */
package app.notepad.catnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.model.Category;
import app.notepad.catnotes.model.Note;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer as the app joins it: the Application seeds it, DatabaseManager stores and reads notes. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void firstLaunchSeedsCategoriesAndTwoSampleNotes() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // The seeding happens before the first read, so the count here is the seeded count alone.
        List<Category> categories = db.getAllCategory();
        assertEquals(6, categories.size());
        ArrayList<Note> notes = db.getAllNotes();
        assertEquals(2, notes.size());
        // The sample "Welcome" note must come back joined to its category object, not just a
        // category id, or getName() would have nothing to read.
        assertTrue(notes.stream().anyMatch(n -> "Welcome".equals(n.getTittle()) && "Personal".equals(n.getCategory().getName())));
    }

    @Test
    public void noteIsStoredAndReadBackWithItsCategory() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // get() throws when no seeded category is named "Work", so a changed seed list fails here
        // rather than at the asserts.
        Category work = db.getAllCategory().stream().filter(c -> c.getName().equals("Work")).findFirst().get();
        Note note = new Note();
        note.setTittle("Groceries");
        note.setContent("milk\ncat food");
        note.setLastEdit(System.currentTimeMillis());
        note.setCategory(work);
        note.setPicture("");
        note.setVideo("");
        note.setVoice("");
        note.setLongitude("");
        note.setLatitude("");
        note.setImportant("");
        // "0" is the plain-note value, the same one the editor tests expect for a new unencrypted
        // note.
        note.setCrypted("0");
        note.setReminder("reminder_none");
        db.insertNote(note);

        // The search is by title, and get(0) takes the first hit, so the title must not occur in
        // the seeded notes.
        Note stored = db.searchAllNotes("Groceries").get(0);
        assertEquals("milk\ncat food", stored.getContent());
        assertEquals("Work", stored.getCategory().getName());
        // The colour is compared too, to show that the whole category row is read back and not
        // only its name.
        assertEquals(work.getColor(), stored.getCategory().getColor());
        assertEquals(2, db.getNotesByCategoryId(work.getId()).size()); // with the second sample note
    }
}
