/*
 * Tests the web, RSS, app list, push notification, floating note and other side screens. A
 * LocalServer is started once for the class, and its url is fed to screens through intents,
 * preferences or table rows. Data fetched in the background is awaited with waitFor, which polls
 * while idling the main looper. open builds each activity from the intent the previous screen
 * recorded, after checking that the intent targets the expected class. windows reads views added
 * straight to the window manager, such as the floating note.
 */
package app.notepad.catnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.caldroid.filedude.FileDudeActivity;
import app.notepad.catnotes.appinfo.AppsActivity;
import app.notepad.catnotes.appinfo.AppsActivityAlt;
import app.notepad.catnotes.appnews.ActivityNewsListByCategory;
import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.dialogsfragments.TestActivity;
import app.notepad.catnotes.fahrtenbuch.FahrtenbuchActivity;
import app.notepad.catnotes.floatview.ShowService;
import app.notepad.catnotes.model.Note;
import app.notepad.discount.MainActivityDiscount;
import app.notepad.fcm.MyFirebaseMessagingService;
import app.notepad.localserver.LocalServer;
import app.notepad.rssfeeds.ActivityAddWeblinkRSS;
import app.notepad.rssfeeds.FeedUrls;
import app.notepad.rssfeeds.ui.RssActivityMain;
import app.notepad.rssfeeds.ui.RssDetailActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The web, RSS and other side screens as the app joins them, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Shared by every test; set before the first test and stopped after the last.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 polls of 25 ms, about five seconds; each pass idles the main looper so
        // results posted from background threads are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more after the loop, so a condition that becomes true on the last pass still
        // succeeds.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Intent started, Class<T> type) {
        // Fails early if the recorded intent targets another activity than the one the test goes
        // on to build.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static List<View> windows() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // Views added to the window manager directly, outside any activity, are only reachable
        // through its shadow's view list.
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void feedAddedInFeedUrlsListsTheServedItemsAndOpensOne() throws Exception {
        FeedUrls feeds = Robolectric.buildActivity(FeedUrls.class).setup().get();
        // startCRUD(0) is expected to start the add-feed screen, which open checks.
        feeds.startCRUD(0);
        ActivityAddWeblinkRSS add = open(shadowOf(feeds).getNextStartedActivity(), ActivityAddWeblinkRSS.class);
        ((EditText) add.findViewById(R.id.txtNombre)).setText("Local news");
        ((EditText) add.findViewById(R.id.txtUrl)).setText(server.url() + "/feed.xml");
        add.findViewById(R.id.btnGuardar).performClick();

        FeedUrls back = open(shadowOf(add).getNextStartedActivity(), FeedUrls.class);
        ListView rows = back.findViewById(R.id.listView1);
        int last = rows.getAdapter().getCount() - 1;
        // The new feed is the last row, and its text ends with ") Local news".
        assertTrue(((String) rows.getItemAtPosition(last)).endsWith(") Local news"));
        shadowOf(rows).performItemClick(last);

        RssActivityMain feed = open(shadowOf(back).getNextStartedActivity(), RssActivityMain.class);
        ListView items = feed.findViewById(R.id.list);
        // The list's adapter is set only once the feed has been fetched and parsed in the
        // background.
        waitFor(() -> items.getAdapter() != null);
        // One row for each title the server serves.
        assertEquals(LocalServer.FEED_TITLES.length, items.getAdapter().getCount());
        View row = items.getAdapter().getView(1, null, items);
        assertEquals(LocalServer.FEED_TITLES[1], ((TextView) row.findViewById(R.id.listtitle)).getText().toString());
        assertEquals("Story 2 of the local feed.", ((TextView) row.findViewById(R.id.shortdescription)).getText().toString());

        shadowOf(feed).clickMenuItem(R.id.info);
        // The info dialog's message includes the feed's description as served.
        assertTrue(((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Local feed /feed.xml"));

        shadowOf(items).performItemClick(1);
        RssDetailActivity detail = open(shadowOf(feed).getNextStartedActivity(), RssDetailActivity.class);
        assertEquals(LocalServer.FEED_TITLES[1], ((TextView) detail.findViewById(R.id.title)).getText().toString());
        detail.findViewById(R.id.title).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("app.notepad.websites.ActivityWebview", web.getComponent().getClassName());
        // Tapping the title opens the web view screen with the item's link in the "fromrssurl"
        // extra.
        assertEquals("http://localhost/item2", web.getStringExtra("fromrssurl"));
    }

    @Test
    public void unreachableFeedTellsThereIsNoConnection() throws Exception {
        DatabaseManager db = new DatabaseManager(app());
        db.insertLugarRss("Gone", server.url() + "/missing");
        // The row's id is taken to be the table's row count, which holds while ids start at 1 and
        // no rows were removed.
        int id = db.getAllLugaresRss().size();
        RssActivityMain feed = Robolectric.buildActivity(RssActivityMain.class,
                new Intent(app(), RssActivityMain.class).putExtra("id", id)).setup().get();
        // A failed fetch ends in a dialog, and the list keeps no adapter.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(((ListView) feed.findViewById(R.id.list)).getAdapter() == null);
    }

    @Test
    public void discountTurnsPriceAndRateIntoTotalAndSavingAndKeepsThem() {
        org.robolectric.android.controller.ActivityController<MainActivityDiscount> c =
                Robolectric.buildActivity(MainActivityDiscount.class).setup();
        MainActivityDiscount a = c.get();
        a.priceInput.setText("80");
        a.discountInput.setText("25");
        // Price 80 at 25 gives 80 * 0.75 = 60.00 as total and 80 - 60 = 20.00 as saving.
        assertEquals("60.00", a.totalPriceOutput.getText().toString());
        assertEquals("20.00", a.savingsOutput.getText().toString());
        // Pausing stores the inputs in the default shared preferences under their field names.
        c.pause();
        assertEquals("80", PreferenceManager.getDefaultSharedPreferences(a).getString("priceInput", null));

        a.priceInput.setText("");
        // An empty price yields 0.00 for both outputs rather than failing.
        assertEquals("0.00", a.totalPriceOutput.getText().toString());
        assertEquals("0.00", a.savingsOutput.getText().toString());
        a.discountInput.setText("");
        a.priceInput.setText("100");
        // An empty rate counts as no discount: 100 gives 100.00 total and 0.00 saving.
        assertEquals("100.00", a.totalPriceOutput.getText().toString());
        assertEquals("0.00", a.savingsOutput.getText().toString());
    }

    @Test
    public void carLogbookPageOpensAndLinksToTheStore() {
        FahrtenbuchActivity a = Robolectric.buildActivity(FahrtenbuchActivity.class).setup().get();
        a.findViewById(R.id.getfiledude).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The button opens the store page for the given package id through a market URI.
        assertEquals("market://details?id=com.fahrtenbuch.carlogbook", store.getDataString());
    }

    @Test
    public void contactSendsAnEmailWithTheTypedText() {
        Contact a = Robolectric.buildActivity(Contact.class).setup().get();
        ((EditText) a.findViewById(R.id.edtSubject)).setText("Hello");
        ((EditText) a.findViewById(R.id.edtMessage)).setText("The app is nice");
        a.findViewById(R.id.btnSend).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("The app is nice", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Only the start of the subject is checked, so the app may add text after what was typed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Hello"));
    }

    @Test
    public void appsPageListsTheServedAppsAndLoadsMore() throws Exception {
        // commit writes synchronously, so the server address is in place before the activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("apps_server", server.url()).commit();
        AppsActivity a = Robolectric.buildActivity(AppsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvApps);
        // The first fetch fills exactly one page of LocalServer.PAGE entries.
        waitFor(() -> list.getAdapter().getItemCount() == LocalServer.PAGE);
        list.scrollToPosition(LocalServer.PAGE - 1);
        // Measuring and laying out after scrolling to the last item shows the list's end, which
        // triggers fetching the next page until APP_COUNT entries are present.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        waitFor(() -> list.getAdapter().getItemCount() == LocalServer.APP_COUNT);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // Position PAGE is the first entry of the second page; its title is "App " followed by
        // PAGE + 1, as titles count from 1.
        adapter.bindViewHolder(row, LocalServer.PAGE);
        assertEquals("App " + (LocalServer.PAGE + 1), ((TextView) row.itemView.findViewById(R.id.tvAppsTitle)).getText().toString());
    }

    @Test
    public void pushMessageWithTitleAndTextPostsThatNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The data map carries title, message and the "newapponline" flag, which makes the
        // notification open the apps screen.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "New app").addData("message", "Try <b>it</b>").addData("newapponline", "1").build());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("New app", n.extras.getString(Notification.EXTRA_TITLE));
        // The HTML in the message is rendered as text, so "Try <b>it</b>" becomes "Try it".
        assertEquals("Try it", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent target = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppsActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void floatingNoteOpensItsEditorAndSavesTheText() {
        // The "open" extra makes the service add its floating view at once.
        Robolectric.buildService(ShowService.class, new Intent().putExtra("open", true)).create().startCommand(0, 1);
        List<View> views = windows();
        assertEquals(1, views.size());
        // Tapping the floating icon replaces it with the editor window.
        views.get(0).findViewById(R.id.floatimage).performClick();
        View editor = windows().get(0);
        assertNotNull(editor.findViewById(R.id.edittext));

        int before = new DatabaseManager(app()).getAllNotes().size();
        ((EditText) editor.findViewById(R.id.edittext)).setText("Buy milk\nand bread");
        editor.findViewById(R.id.editor_submit).performClick();
        List<Note> notes = new DatabaseManager(app()).getAllNotes();
        assertEquals(before + 1, notes.size());
        // The first line of the typed text becomes the new note's title.
        assertTrue(notes.stream().anyMatch(n -> "Buy milk".equals(n.getTittle())));
        // After submitting, the floating icon is shown again.
        assertNotNull(windows().get(0).findViewById(R.id.floatimage));
    }

    @Test
    public void newsListShowsTheServedNewsAndOpensOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("apps_server", server.url()).commit();
        ActivityNewsListByCategory a = Robolectric.buildActivity(ActivityNewsListByCategory.class).setup().get();
        RecyclerView list = a.findViewById(R.id.news_list);
        // Waits until both the adapter and a bound first row exist, since the news is fetched from
        // the server in the background.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LocalServer.FEED_TITLES[0], ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        row.findViewById(R.id.linearLayout).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping a news row opens the same detail screen the RSS list uses.
        assertEquals(RssDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sideScreensOpenWithTheirLayouts() throws Exception {
        FileDudeActivity dude = Robolectric.buildActivity(FileDudeActivity.class).setup().get();
        dude.findViewById(R.id.getfiledude).performClick();
        // Only the market URI prefix is checked; the package id is left out.
        assertTrue(shadowOf(dude).getNextStartedActivity().getDataString().startsWith("market://details?id="));

        InfoNewsActivity info = Robolectric.buildActivity(InfoNewsActivity.class).setup().get();
        assertEquals("Version 4.0", ((TextView) info.findViewById(R.id.versionText)).getText().toString());
        // showIntro ignores its view argument here, so null is passed.
        info.showIntro(null);
        assertNotNull(Robolectric.buildActivity(IntroActivity.class, shadowOf(info).getNextStartedActivity()).setup().get());
        info.findViewById(R.id.legal).performClick();
        Intent licences = shadowOf(info).getNextStartedActivity();
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", licences.getComponent().getClassName());
        Activity libs = Robolectric.buildActivity(com.mikepenz.aboutlibraries.ui.LibsActivity.class, licences).setup().get();
        // Rows arrive in the background, so the count is polled instead of read at once.
        waitFor(() -> { RecyclerView list = libs.findViewById(R.id.cardListView); return list.getAdapter() != null && list.getAdapter().getItemCount() > 2; }); // the header and the libraries

        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The About fragment is added to a plain AppCompatActivity, and commitNow makes its view
        // exist before the lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new app.notepad.catnotes.fragment.FragmentAbout()).commitNow();
        assertNotNull(host.findViewById(R.id.layoutabout));

        assertNotNull(Robolectric.buildActivity(AppsActivityAlt.class).setup().get().findViewById(R.id.rvApps));
        // These two screens are only checked to start without throwing.
        assertNotNull(Robolectric.buildActivity(TestActivity.class).setup().get());
    }
}
