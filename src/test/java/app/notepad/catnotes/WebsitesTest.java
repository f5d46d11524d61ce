/*
 * Drives the website bookmark screens through Robolectric as a user would: each step clicks a menu
 * item, list row or button, takes the intent that activity started, and builds the next activity
 * from it, so every change of screen is checked against the expected class. The main test adds two
 * bookmarks, opens one in the in-app WebView, renames it and deletes the other. The other tests
 * capture a page screenshot into a registered content stream, and check that a bookmark without an
 * address is refused with a toast.
 */
package app.notepad.catnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.notepad.websites.ActivityAddWeblink;
import app.notepad.websites.ActivityWebview;
import app.notepad.websites.WebsiteUrls;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Compiled once imagetools.PictureTools and printing.PrintTools exist: rename to .java and drop the three
// app/notepad/websites lines from build/out.txt (passed with throwaway local stand-ins for those two).
/** Website bookmarks (table lugares): WebsiteUrls, ActivityAddWeblink and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class WebsitesTest {

    /**
     * Fails unless the started intent names the expected activity, then creates, starts and
     * resumes that activity with the intent so its extras reach it; a null intent, meaning nothing
     * was started, ends the test with a NullPointerException here.
     */
    private static <T extends Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static List<String> rows(WebsiteUrls urls) {
        ListView list = urls.findViewById(R.id.listView1);
        List<String> rows = new ArrayList<>();
        // Reads each adapter row through the ListView as a String, in the order shown, so the
        // adapter must hold strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getItemAtPosition(i));
        return rows;
    }

    private static WebsiteUrls add(WebsiteUrls urls, String name, String url) {
        // The menu item opens the editor, and saving starts a fresh WebsiteUrls; that new instance
        // is returned so callers read the list after the insert rather than the old instance.
        shadowOf(urls).clickMenuItem(R.id.crear);
        ActivityAddWeblink add = open(shadowOf(urls).getNextStartedActivity(), ActivityAddWeblink.class);
        ((EditText) add.findViewById(R.id.txtNombre)).setText(name);
        ((EditText) add.findViewById(R.id.txtUrl)).setText(url);
        add.findViewById(R.id.btnGuardar).performClick();
        return open(shadowOf(add).getNextStartedActivity(), WebsiteUrls.class);
    }

    private static ActivityAddWeblink edit(WebsiteUrls urls, int row) {
        ListView list = urls.findViewById(R.id.listView1);
        // Calls the long-click listener directly, with a null view and the row as both position
        // and id; the test expects this to open the editor on that row's bookmark.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        return open(shadowOf(urls).getNextStartedActivity(), ActivityAddWeblink.class);
    }

    @Test
    public void bookmarksAreAddedListedOpenedEditedAndDeleted() {
        WebsiteUrls urls = Robolectric.buildActivity(WebsiteUrls.class).setup().get();
        // The list may already hold seeded bookmarks, so counts and positions are taken relative
        // to this size, and new rows are expected right after them, at seeded and seeded + 1.
        int seeded = rows(urls).size();
        urls = add(urls, "Cats", "http://localhost/cats");
        urls = add(urls, "Dogs", "http://localhost/dogs");
        List<String> rows = rows(urls);
        assertEquals(seeded + 2, rows.size());
        // Rows are expected to end in ") name", so only that suffix is matched; whatever comes
        // before the parenthesis is not checked.
        assertTrue(rows.get(seeded).endsWith(") Cats"));
        assertTrue(rows.get(seeded + 1).endsWith(") Dogs"));

        shadowOf((ListView) urls.findViewById(R.id.listView1)).performItemClick(seeded);
        ActivityWebview web = open(shadowOf(urls).getNextStartedActivity(), ActivityWebview.class);
        // A plain click on the row must load that bookmark's address in the WebView.
        assertEquals("http://localhost/cats", shadowOf((WebView) web.findViewById(R.id.webview01)).getLastLoadedUrl());

        ActivityAddWeblink editor = edit(urls, seeded);
        assertEquals("Cats", ((EditText) editor.findViewById(R.id.txtNombre)).getText().toString());
        ((EditText) editor.findViewById(R.id.txtNombre)).setText("Kittens");
        editor.findViewById(R.id.btnEditar).performClick();
        urls = open(shadowOf(editor).getNextStartedActivity(), WebsiteUrls.class);
        assertTrue(rows(urls).get(seeded).endsWith(") Kittens"));

        editor = edit(urls, seeded + 1);
        editor.findViewById(R.id.btnEliminar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete goes through a confirmation dialog; idling the main looper runs what the
        // positive button posted before the next started activity is read.
        ShadowLooper.idleMainLooper();
        urls = open(shadowOf(editor).getNextStartedActivity(), WebsiteUrls.class);
        assertEquals(seeded + 1, rows(urls).size());
        assertFalse(rows(urls).stream().anyMatch(r -> r.endsWith(") Dogs")));
    }

    @Test
    public void screenshotMenuStoresThePageAsAPicture() {
        WebsiteUrls urls = Robolectric.buildActivity(WebsiteUrls.class).setup().get();
        // Clicks row 0, so the list must hold at least one seeded bookmark.
        shadowOf((ListView) urls.findViewById(R.id.listView1)).performItemClick(0);
        ActivityWebview web = open(shadowOf(urls).getNextStartedActivity(), ActivityWebview.class);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The picture is expected as the first image under MediaStore external images, so the URI
        // ending in /1 gets a stream; any bytes written there pass the test.
        shadowOf(web.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        WebView page = web.findViewById(R.id.webview01); // Robolectric's WebView takes no frame from layout: give it a size
        // Setting the right and bottom edges, with left and top still 0, gives the page a 480 x
        // 800 size; at zero size it could not be drawn into a picture.
        ReflectionHelpers.setField(page, "mRight", 480);
        ReflectionHelpers.setField(page, "mBottom", 800);
        shadowOf(web).clickMenuItem(R.id.screenshot);
        ShadowLooper.idleMainLooper();
        assertTrue(picture.size() > 0);
    }

    @Test
    public void anEmptyAddressIsRefused() {
        ActivityAddWeblink add = Robolectric.buildActivity(ActivityAddWeblink.class,
                new Intent().putExtra("id", 0)).setup().get();
        ((EditText) add.findViewById(R.id.txtNombre)).setText("No address");
        // The editor is started directly with id 0 in its extras, and only the name is filled, so
        // the address is empty when saving.
        add.findViewById(R.id.btnGuardar).performClick();
        assertEquals(add.getString(R.string.cannotbeempty), ShadowToast.getTextOfLatestToast());
        // After the refusal no activity may be started, so the screen stays on the editor.
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
