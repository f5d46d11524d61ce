package app.notepad.catnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.prefs.Prefs;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the lock screen, then the main screen with its drawer and the notes list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent nextOwnActivity(Activity activity) {
        Intent intent;
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(activity.getPackageName())));
        return intent;
    }

    private ActivityMain startMain() {
        Activity lock = Robolectric.buildActivity(LockActivityAppShortCuts.class).setup().get();
        Intent next = nextOwnActivity(lock);
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void withoutPasswordTheMainScreenListsTheSampleNotes() {
        ActivityMain main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        assertNotNull(menu.findItem(R.id.nav_settings));
        assertTrue(menu.findItem(R.id.nav_premiumversion).isVisible());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView counter = menu.findItem(R.id.nav_all_note).getActionView().findViewById(R.id.counter);
        assertEquals("2", counter.getText().toString());
    }

    @Test
    public void withPasswordOnlyTheRightOneOpensTheMainScreen() {
        Application.setUserPassword("4711");
        Activity lock = Robolectric.buildActivity(LockActivityAppShortCuts.class).setup().get();
        assertNull(nextOwnActivity(lock));
        EditText field = lock.findViewById(R.id.passwordField);
        field.setText("1234");
        assertNull(nextOwnActivity(lock));
        field.setText("4711");
        assertEquals(ActivityMain.class.getName(), nextOwnActivity(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
