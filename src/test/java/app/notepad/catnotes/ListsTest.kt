/*
 * Drives the main screen's drawer, the category screens, the planner and the home-screen widget
 * through Robolectric. Each test inserts notes straight through DatabaseManager, opens screens
 * from the intents the app itself starts, and reads rows laid out in RecyclerViews. startMain goes
 * through the shortcut lock activity and builds ActivityMain from the intent that activity
 * started, so the main screen gets the same extras as in the app. All counts sit on top of the six
 * seeded categories and two sample notes.
 */
package app.notepad.catnotes

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.widget.ActivityWidgetConfig
import app.notepad.catnotes.widget.WidgetNote
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidGridAdapter
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** Favourites, categories, the planner and the note widget, from the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseManager(app)

    /**
     * Skips started intents that go to other packages. Returns the first intent for this app, or
     * null when none is left in the queue.
     */
    private fun nextOwn(activity: Activity): Intent? {
        var i: Intent?
        do i = shadowOf(activity).nextStartedActivity
        while (i != null && i.component?.packageName != app.packageName)
        return i
    }

    private fun startMain(): ActivityMain {
        // The lock activity is expected to start ActivityMain at once, and that intent is used to
        // build the main screen.
        val lock = Robolectric.buildActivity(LockActivityAppShortCuts::class.java).setup().get()
        val main = Robolectric.buildActivity(ActivityMain::class.java, nextOwn(lock)).setup().get()
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * Selects a drawer item as a tap would, then idles so the page has been swapped in before its
     * list is looked up.
     */
    private fun open(main: ActivityMain, item: Int): RecyclerView {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return main.findViewById(R.id.recyclerView)
    }

    /**
     * A RecyclerView has no children until it has been measured and laid out. A 1080 by 20000 box
     * makes every row of these short lists a child, so childCount covers the whole list.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun category(name: String): Category = db.allCategory.first { it.name == name }

    /**
     * Fills every text field the way DataTest does, then reads the note back by title to get its
     * generated id. The title must therefore be unique.
     */
    private fun note(title: String, category: Category, lastEdit: Long = System.currentTimeMillis()): Note {
        val n = Note()
        n.tittle = title; n.content = "text of $title"; n.category = category; n.lastEdit = lastEdit
        n.picture = ""; n.video = ""; n.voice = ""; n.longitude = ""; n.latitude = ""; n.important = ""
        n.crypted = "0"; n.reminder = "reminder_none"
        db.insertNote(n)
        return db.searchAllNotes(title)[0]
    }

    @Test
    fun favouritesPageShowsOnlyTheMarkedNotes() {
        val work = category("Work")
        db.setFav(note("Fav one", work).id)
        note("Plain", work)
        db.setFav(note("Fav two", work).id)
        val list = open(startMain(), R.id.nav_fav)
        // The favourites page shows the two marked notes but not "Plain". It is sorted because the
        // page's own order is not checked.
        assertEquals(listOf("Fav one", "Fav two"), list.texts(R.id.title).sorted())
    }

    @Test
    fun categoryListShowsTheSeededCategoriesWithTheirNoteCounts() {
        note("Trip plan", category("Travel"))
        val list = open(startMain(), R.id.nav_category)
        // By default the categories are listed alphabetically, six seeded names, with one counter
        // per row zipped to its name.
        assertEquals(listOf("Ideas", "Other", "Personal", "Shopping", "Travel", "Work"), list.texts(R.id.name))
        val counts = list.texts(R.id.name).zip(list.texts(R.id.counter)).toMap()
        assertEquals("1", counts["Travel"])
        // The "Personal" count comes from the database because the seeded sample notes count
        // toward it.
        assertEquals(db.getNotesCountByCategoryId(category("Personal").id).toString(), counts["Personal"])
        assertEquals("0", counts["Shopping"])
    }

    @Test
    fun tappingACategoryListsExactlyItsNotes() {
        val travel = category("Travel")
        note("Trip plan", travel); note("Packing", travel); note("Elsewhere", category("Ideas"))
        val main = startMain()
        val list = open(main, R.id.nav_category)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == "Travel" }
        // A tap on the row's lyt_parent starts ActivityCategoryDetails. That activity lists only
        // the two Travel notes, not the note in Ideas.
        row.findViewById<View>(R.id.lyt_parent).performClick()
        val intent = nextOwn(main)!!
        assertEquals(ActivityCategoryDetails::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(ActivityCategoryDetails::class.java, intent).setup().get()
        val notes = details.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Packing", "Trip plan"), notes.texts(R.id.title).sorted())
        // Tapping a note row in the details list opens the editor.
        notes.getChildAt(0).performClick()
        assertEquals(ActivityNoteEdit::class.java.name, nextOwn(details)!!.component!!.className)
    }

    @Test
    fun newCategoryFromTheFabIsListedAndCanBeChosenForANote() {
        val main = startMain()
        val list = open(main, R.id.nav_category)
        main.findViewById<View>(R.id.fab).performClick()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        ShadowLooper.idleMainLooper()
        val intent = nextOwn(main)!!
        assertEquals(ActivityCategoryEdit::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(ActivityCategoryEdit::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.category_name).setText("Garden")
        val icons = edit.findViewById<RecyclerView>(R.id.icon_list)
        // The icon list is laid out so that child 1 exists. Picking it stores "ic_cat_work" as the
        // new category's icon.
        icons.measure(0, 0); icons.layout(0, 0, 1080, 2000)
        icons.getChildAt(1).performClick()
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(edit.isFinishing)
        val garden = category("Garden")
        assertEquals("ic_cat_work", garden.icon)
        // The fragments' onResume is called directly so the category list reloads and shows the
        // new entry.
        main.supportFragmentManager.fragments.forEach { it.onResume() }
        assertTrue("Garden" in list.texts(R.id.name))

        // An editor built without an intent creates a new note. Its category chooser is searched
        // by name, so the new category can be picked wherever it sorts.
        val editor = Robolectric.buildActivity(ActivityNoteEdit::class.java).setup().get()
        editor.findViewById<View>(R.id.lyt_category).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        val names = (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() }
        choice.listView.performItemClick(null, names.indexOf("Garden"), 0)
        editor.findViewById<EditText>(R.id.tittle).setText("Roses")
        editor.findViewById<View>(R.id.bt_save).performClick()
        assertEquals("Garden", db.searchAllNotes("Roses")[0].category.name)
    }

    @Test
    fun plannerMarksDaysWithNotesAndListsTheChosenDay() {
        val cal = Calendar.getInstance()
        // The note never goes on today's date. On the 15th it goes on the 16th, and the empty day
        // becomes the 17th. Otherwise it goes on the 15th, and the 14th is the empty day. Checks
        // on the empty day are skipped when that day is today.
        val day = if (cal[Calendar.DAY_OF_MONTH] == 15) 16 else 15
        // Setting noon keeps the timestamp well inside the chosen day.
        cal[Calendar.DAY_OF_MONTH] = day; cal[Calendar.HOUR_OF_DAY] = 12
        note("Dentist", category("Personal"), cal.timeInMillis)
        val main = startMain()
        shadowOf(main).clickMenuItem(R.id.action_planner)
        val planner = Robolectric.buildActivity(CalendarActivity::class.java, nextOwn(main)).setup().get()
        ShadowLooper.idleMainLooper()
        val caldroid = planner.supportFragmentManager.findFragmentById(R.id.calendar1) as CaldroidFragment
        // The current pager item modulo the number of grid fragments picks the grid for the month
        // on screen.
        val grid = caldroid.fragments[caldroid.dateViewPager.currentItem % caldroid.fragments.size].gridView
        val cells = grid.adapter as CaldroidGridAdapter
        // The grid also holds days of the neighbouring months. Matching on the month as well
        // avoids those cells; the grid's months are 1-based, so Calendar's month gets +1.
        fun pos(d: Int) = cells.datetimeList.indexOfFirst { it.month == cal[Calendar.MONTH] + 1 && it.day == d }
        // The tv2 label reads "1 notes" for a day with one note and is empty for a day with none.
        fun mark(d: Int) = cells.getView(pos(d), null, grid).findViewById<TextView>(R.id.tv2).text.toString()
        assertEquals("1 notes", mark(day))
        val empty = if (day == 15) 14 else 17
        if (empty != Calendar.getInstance()[Calendar.DAY_OF_MONTH]) assertEquals("", mark(empty))

        // Selecting the day lists its single note. Tapping that note may open either the editor or
        // the viewer, and both carry the note in EXTRA_OBJCT.
        grid.performItemClick(cells.getView(pos(day), null, grid), pos(day), 0)
        val list = planner.findViewById<RecyclerView>(R.id.selectedList)
        assertEquals(listOf("Dentist"), list.texts(R.id.title))
        list.getChildAt(0).findViewById<View>(R.id.lyt_parent).performClick()
        val opened = nextOwn(planner)!!
        assertTrue(opened.component!!.className in listOf(ActivityNoteEdit::class.java.name, ActivityShowNote::class.java.name))
        assertEquals("Dentist", (opened.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note).tittle)

        // A day with no notes shows emptyInfo and hides the list.
        grid.performItemClick(cells.getView(pos(empty), null, grid), pos(empty), 0)
        if (empty != Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
            assertEquals(View.VISIBLE, planner.findViewById<View>(R.id.emptyInfo).visibility)
            assertEquals(View.GONE, list.visibility)
        }
    }

    /**
     * Registers a widget instance with the shadow AppWidgetManager, then starts the config
     * activity with its id, as the launcher would.
     */
    private fun configureWidget(): Pair<Int, ActivityWidgetConfig> {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(WidgetNote::class.java, R.layout.widget_note)
        val intent = Intent(app, ActivityWidgetConfig::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        return id to Robolectric.buildActivity(ActivityWidgetConfig::class.java, intent).setup().get()
    }

    @Test
    fun widgetShowsTheChosenNoteFollowsItsEditsAndOpensIt() {
        val chosen = note("Shopping list", category("Shopping"))
        val (id, config) = configureWidget()
        val rows = config.findViewById<RecyclerView>(R.id.recyclerView)
        val row = rows.texts(R.id.title).indexOf("Shopping list")
        rows.getChildAt(row).findViewById<View>(R.id.lyt_parent).performClick()
        // Choosing a row finishes the config with RESULT_OK. The widget then shows the title and
        // content joined by a newline.
        assertTrue(config.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        assertEquals("Shopping list\ntext of Shopping list", widget.findViewById<TextView>(R.id.tvItem).text.toString())

        val editor = Robolectric.buildActivity(ActivityNoteEdit::class.java,
            Intent(app, ActivityNoteEdit::class.java).putExtra(ActivityNoteEdit.EXTRA_OBJCT, db.get(chosen.id))).setup().get()
        // Saving in the editor refreshes the widget text without configuring the widget again.
        editor.findViewById<EditText>(R.id.content).setText("milk, bread")
        editor.findViewById<View>(R.id.bt_save).performClick()
        val shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        assertEquals("Shopping list\nmilk, bread", shown.findViewById<TextView>(R.id.tvItem).text.toString())

        // The widget's click starts ActivityNoteEdit from the application context, with the
        // lock-screen-widget marker and the chosen note's id.
        shown.findViewById<View>(R.id.colorNote).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ActivityNoteEdit::class.java.name, opened.component!!.className)
        assertNotNull(opened.getStringExtra("comesfromlockscreenwidget"))
        assertEquals(chosen.id, (opened.getSerializableExtra(ActivityNoteEdit.EXTRA_OBJCT) as Note).id)
    }

    @Test
    fun widgetSetupAsksForTheAppPasswordAndAWrongOneDoesNotPass() {
        // With an app password set, the config screen first starts LockActivityAppWidget for a
        // result, and the test expects request code 105.
        Application.userPassword = "4711"
        val (_, config) = configureWidget()
        val asked = shadowOf(config).nextStartedActivityForResult
        assertEquals(105, asked.requestCode)
        val lock = Robolectric.buildActivity(LockActivityAppWidget::class.java, asked.intent).setup().get()
        val field = lock.findViewById<EditText>(R.id.passwordField)
        // The password is checked as it is typed. A wrong one leaves the lock open with
        // RESULT_CANCELED, and passing that result back closes the config screen.
        field.setText("1234")
        assertFalse(lock.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).resultCode)
        shadowOf(config).receiveResult(asked.intent, shadowOf(lock).resultCode, null)
        assertTrue(config.isFinishing)

        val (_, again) = configureWidget()
        val second = shadowOf(again).nextStartedActivityForResult
        val unlock = Robolectric.buildActivity(LockActivityAppWidget::class.java, second.intent).setup().get()
        // Typing the right password closes the lock with RESULT_OK without a button press, and the
        // config screen stays open.
        unlock.findViewById<EditText>(R.id.passwordField).setText("4711")
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        shadowOf(again).receiveResult(second.intent, Activity.RESULT_OK, null)
        assertFalse(again.isFinishing)
    }

    /**
     * Opens the details screen for the category, picks delete from the menu and confirms it.
     * Whether the screen finishes shows whether the delete went through.
     */
    private fun deleteFromDetails(c: Category): ActivityCategoryDetails {
        val details = Robolectric.buildActivity(ActivityCategoryDetails::class.java,
            Intent(app, ActivityCategoryDetails::class.java).putExtra(ActivityCategoryDetails.EXTRA_OBJECT_CATEGORY, c)).setup().get()
        shadowOf(details).clickMenuItem(R.id.action_delete_category)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return details
    }

    @Test
    fun aCategoryIsDeletedOnlyWhileItHoldsNoNotes() {
        note("Trip plan", category("Travel"))
        // A category that holds a note stays and its screen stays open. An empty category is
        // removed and its screen closes.
        assertFalse(deleteFromDetails(category("Travel")).isFinishing)
        assertTrue(db.allCategory.any { it.name == "Travel" })
        assertTrue(deleteFromDetails(category("Shopping")).isFinishing)
        assertFalse(db.allCategory.any { it.name == "Shopping" })
    }

    @Test
    fun categorySortChoiceReversesTheList() {
        val main = startMain()
        val list = open(main, R.id.nav_category)
        shadowOf(main).clickMenuItem(R.id.action_sortingcats)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(2, Application.defaultSortCategories)
        assertEquals(listOf("Work", "Travel", "Shopping", "Personal", "Other", "Ideas"), list.texts(R.id.name))
    }

    @Test
    fun aNoteOnAWidgetIsNotOfferedForAnother() {
        note("Shopping list", category("Shopping"))
        val (_, first) = configureWidget()
        val rows = first.findViewById<RecyclerView>(R.id.recyclerView)
        // Once a note is shown on one widget, the next widget's config list no longer offers it.
        rows.getChildAt(rows.texts(R.id.title).indexOf("Shopping list")).findViewById<View>(R.id.lyt_parent).performClick()
        val (_, second) = configureWidget()
        assertFalse("Shopping list" in second.findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.title))
    }
}
