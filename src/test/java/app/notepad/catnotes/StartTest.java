/*
 * Covers the launch path and the main screen. A lock activity decides whether to forward to
 * ActivityMain; Robolectric only records the intent, and the test builds the next activity from
 * it. nextOwnActivity skips any recorded intents that leave the app's package. Once ActivityMain
 * is shown, the tests check the sample notes, search, sorting, long-press delete, the drawer's
 * targets, the rich-editor shortcut and the password check.
 */
package app.notepad.catnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.data.DatabaseManager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the lock screen, then the main screen with its drawer and the notes list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Drains the activity's recorded starts until it finds one aimed at a component in the app's
     * own package, and returns null once none are left.
     */
    private static Intent nextOwnActivity(Activity activity) {
        Intent intent;
        do intent = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, or aimed at other packages, are skipped, so implicit or
        // external launches do not stop the search.
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(activity.getPackageName())));
        return intent;
    }

    private ActivityMain startMain() {
        // With no password set, the lock activity forwards to the main screen as soon as it is set
        // up.
        Activity lock = Robolectric.buildActivity(LockActivityAppShortCuts.class).setup().get();
        Intent next = nextOwnActivity(lock);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        // Idles so the notes list and drawer counters are filled before callers read them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void withoutPasswordTheMainScreenListsTheSampleNotes() {
        ActivityMain main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        assertNotNull(menu.findItem(R.id.nav_settings));
        // The premium entry is visible in this setup, as well as the settings entry.
        assertTrue(menu.findItem(R.id.nav_premiumversion).isVisible());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A fresh install lists exactly the two sample notes, and the All notes drawer counter
        // shows the same number.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView counter = menu.findItem(R.id.nav_all_note).getActionView().findViewById(R.id.counter);
        assertEquals("2", counter.getText().toString());
    }

    private static RecyclerView list(ActivityMain main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // measure(0, 0) uses an unspecified spec; together with layout, this makes the
        // RecyclerView create view holders, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String firstTitle(ActivityMain main) {
        return ((TextView) list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Picks an entry of the list dialog that is showing. */
    private static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks by position with a null view; the handlers used here act on the position alone.
        dialog.getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theListIsSearchedSortedAndANoteDeletedByLongPress() {
        ActivityMain main = startMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Setting the query without submitting still filters the list; "use" matches only one of
        // the two sample notes.
        search.setQuery("use", false);
        assertEquals(1, list(main).getAdapter().getItemCount());
        // Clearing the query brings both notes back.
        search.setQuery("", false);
        assertEquals(2, list(main).getAdapter().getItemCount());

        // Before sorting, "How to use" comes first.
        assertEquals("How to use", firstTitle(main));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_sortingneu));
        choose(2); // title, Z to A
        assertEquals("Welcome", firstTitle(main));

        // After the Z to A sort "Welcome" is first, so this long press targets it; option 1 then
        // asks for delete confirmation.
        list(main).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        choose(1); // delete
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("How to use", firstTitle(main));
        // The deletion reaches the table as well as the list.
        assertEquals(1, new DatabaseManager(main).getAllNotes().size());
    }

    @Test
    public void theRichShortcutOpensTheRichEditorForANewNote() {
        // The shortcut extra tells the rich-note lock activity to open the editor for a new note.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), LockActivityAppShortCutsRich.class)
                .putExtra("shortcutnewnote", "newnote");
        Activity lock = Robolectric.buildActivity(LockActivityAppShortCutsRich.class, shortcut).setup().get();
        Intent next = nextOwnActivity(lock);
        assertEquals(ActivityNoteEditRichEdit.class.getName(), next.getComponent().getClassName());
        // No note object is passed, so the editor starts empty rather than editing an existing
        // note.
        assertNull(next.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT));
    }

    /** Every drawer item that leads to a screen of the app opens it, with its layout. */
    @Test
    public void theDrawerOpensEachOfItsScreens() throws Exception {
        // Granting RECORD_AUDIO lets the recorder screen open without stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ActivityMain main = startMain();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            main.getWindow().getDecorView();
            // Runs each drawer item's action in menu order, then takes the first own-package
            // activity it started.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            ShadowLooper.idleMainLooper();
            Intent next = nextOwnActivity(main);
            // Items that start nothing in the app, such as ones that only change the list or open
            // external links, are skipped.
            if (next == null) continue;
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each target is built from its own intent, so extras set by the drawer reach it.
            Activity shown = Robolectric.buildActivity(screen, next).setup().get();
            ShadowLooper.idleMainLooper();
            assertNotNull(menu.getItem(i).getTitle() + " shows a layout", shown.findViewById(android.R.id.content));
            opened.add(screen.getSimpleName());
        }
        // The expected names follow the drawer's menu order, one entry per item that opened an app
        // screen.
        assertEquals(java.util.Arrays.asList("HomeActivity", "MainActivityTasks", "MainActivityRecords", "MainActivityDrawNew",
                "MainActivityDiscount", "MainActivityPdf", "WebsiteUrls", "FahrtenbuchActivity", "LocalBackupActivity",
                "ActivityGdrive", "SetPreferenceActivity", "SubscriptionActivityMulti",
                "MainIntroActivity" /* the PDF viewer's intro, on its first start */, "Contact", "PolicyActivity"), opened);
    }

    @Test
    public void withPasswordOnlyTheRightOneOpensTheMainScreen() {
        // The password is set before the lock activity is built, so the lock must wait for input.
        Application.setUserPassword("4711");
        Activity lock = Robolectric.buildActivity(LockActivityAppShortCuts.class).setup().get();
        // Nothing is started until a password is entered.
        assertNull(nextOwnActivity(lock));
        EditText field = lock.findViewById(R.id.passwordField);
        field.setText("1234");
        // Typing a wrong value starts nothing; the check runs on the text itself, and no button is
        // pressed.
        assertNull(nextOwnActivity(lock));
        field.setText("4711");
        assertEquals(ActivityMain.class.getName(), nextOwnActivity(lock).getComponent().getClassName());
        // The right password starts the main screen and finishes the lock activity, so back does
        // not return to it.
        assertTrue(lock.isFinishing());
    }
}
