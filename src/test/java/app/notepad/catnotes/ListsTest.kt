package app.notepad.catnotes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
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

/** Favourites, categories, the planner and the note widget, from the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseManager(app)

    private fun nextOwn(activity: Activity): Intent? {
        var i: Intent?
        do i = shadowOf(activity).nextStartedActivity
        while (i != null && i.component?.packageName != app.packageName)
        return i
    }

    private fun startMain(): ActivityMain {
        val lock = Robolectric.buildActivity(LockActivityAppShortCuts::class.java).setup().get()
        val main = Robolectric.buildActivity(ActivityMain::class.java, nextOwn(lock)).setup().get()
        ShadowLooper.idleMainLooper()
        return main
    }

    private fun open(main: ActivityMain, item: Int): RecyclerView {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        ShadowLooper.idleMainLooper()
        return main.findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun category(name: String): Category = db.allCategory.first { it.name == name }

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
        assertEquals(listOf("Fav one", "Fav two"), list.texts(R.id.title).sorted())
    }

    @Test
    fun categoryListShowsTheSeededCategoriesWithTheirNoteCounts() {
        note("Trip plan", category("Travel"))
        val list = open(startMain(), R.id.nav_category)
        assertEquals(listOf("Ideas", "Other", "Personal", "Shopping", "Travel", "Work"), list.texts(R.id.name))
        val counts = list.texts(R.id.name).zip(list.texts(R.id.counter)).toMap()
        assertEquals("1", counts["Travel"])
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
        row.findViewById<View>(R.id.lyt_parent).performClick()
        val intent = nextOwn(main)!!
        assertEquals(ActivityCategoryDetails::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(ActivityCategoryDetails::class.java, intent).setup().get()
        val notes = details.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Packing", "Trip plan"), notes.texts(R.id.title).sorted())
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
        icons.measure(0, 0); icons.layout(0, 0, 1080, 2000)
        icons.getChildAt(1).performClick()
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(edit.isFinishing)
        val garden = category("Garden")
        assertEquals("ic_cat_work", garden.icon)
        main.supportFragmentManager.fragments.forEach { it.onResume() }
        assertTrue("Garden" in list.texts(R.id.name))

        val editor = Robolectric.buildActivity(ActivityNoteEdit::class.java).setup().get()
        editor.findViewById<View>(R.id.lyt_category).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        val names = (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() }
        choice.listView.performItemClick(null, names.indexOf("Garden"), 0)
        editor.findViewById<EditText>(R.id.tittle).setText("Roses")
        editor.findViewById<View>(R.id.bt_save).performClick()
        assertEquals("Garden", db.searchAllNotes("Roses")[0].category.name)
    }
}
