/*
 * Lists the notes of one category and manages that category. onCreate reads the Category from the
 * intent and sets up the views once. onResume reloads the category by id, applies its name and
 * colour to the toolbar and rebuilds the list through displayData. A tap on a note goes to
 * openNote. The menu opens ActivityCategoryEdit with the same category, or runs deleteCategory,
 * which checks the database before it offers to delete.
 */
package app.notepad.catnotes

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.adapter.NotesModelAdapter
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.Tools

/** The notes of one category (extra EXTRA_OBJECT_CATEGORY); its menu edits or deletes the category. */
class ActivityCategoryDetails : AppCompatActivity() {
    private lateinit var db: DatabaseManager
    private lateinit var prefs: Prefs
    private lateinit var category: Category
    private lateinit var recyclerView: RecyclerView
    private lateinit var lyt_not_found: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_details)
        db = DatabaseManager(this)
        prefs = Prefs(this)
        // The extra is required: without a Category under EXTRA_OBJECT_CATEGORY the cast fails and
        // the screen does not open.
        category = intent.getSerializableExtra(EXTRA_OBJECT_CATEGORY) as Category
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.recyclerView)
        lyt_not_found = findViewById(R.id.lyt_not_found)
        recyclerView.layoutManager = LinearLayoutManager(this)
        Tools.systemBarLolipop(this)
    }

    override fun onResume() {
        super.onResume()
        // An edit made in ActivityCategoryEdit or in a note opened from here shows on return.
        category = db.getCategoryById(category.id)
        supportActionBar!!.title = category.name
        try {
            // If Color.parseColor rejects the stored colour string, it throws here and the toolbar
            // keeps its current background.
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.parseColor(category.color))
        } catch (e: Exception) {
        }
        displayData()
    }

    private fun displayData() {
        val notes = db.getNotesByCategoryId(category.id)
        // A new adapter is built on every resume, so the list matches the database at that moment.
        val adapter = NotesModelAdapter(this)
        adapter.setDataSet(notes)
        adapter.setOnItemClickListener(object : NotesModelAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, model: Note) {
                openNote(model)
            }
        })
        recyclerView.adapter = adapter
        // The not-found message shows only when the category has no notes.
        lyt_not_found.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Opens the note by its type, as the notes list does. */
    private fun openNote(model: Note) {
        // The note's crypted value picks the screen. Empty, 0 or 1 open the plain pair and 8 or 9
        // open the rich-text pair; in each pair, prefs.showNoteFirst chooses the viewer over the
        // editor. Any other value opens nothing.
        val i = when (model.crypted) {
            "", "0", "1" -> Intent(this, if (prefs.showNoteFirst) ActivityShowNote::class.java else ActivityNoteEdit::class.java)
                .putExtra(ActivityNoteEdit.EXTRA_OBJCT, model)
            "8", "9" -> Intent(this, if (prefs.showNoteFirst) ActivityShowNoteRichEdit::class.java else ActivityNoteEditRichEdit::class.java)
                .putExtra(ActivityNoteEditRichEdit.EXTRA_OBJCT, model)
            else -> return
        }
        startActivity(i)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_category_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Passes the category as it was last reloaded in onResume.
            R.id.action_edit_category -> startActivity(Intent(this, ActivityCategoryEdit::class.java).putExtra(EXTRA_OBJECT_CATEGORY, category))
            R.id.action_delete_category -> deleteCategory()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** A category is deleted only while no note is filed under it and another category is left. */
    private fun deleteCategory() {
        val builder = AlertDialog.Builder(this).setTitle(R.string.category_delete)
        // Being the last category counts before having notes: with one category left, the
        // last-category message shows even if that category holds notes. With two categories and 3
        // notes in this one, the not-empty message shows. Both cases offer only OK and delete
        // nothing.
        if (db.getNotesCountByCategoryId(category.id) > 0 || db.categorySize <= 1) {
            builder.setMessage(if (db.categorySize <= 1) R.string.category_delete_last else R.string.category_delete_notempty)
                .setPositiveButton(R.string.ok, null)
        } else {
            builder.setMessage(R.string.category_delete_question)
                .setPositiveButton(R.string.ok) { _, _ ->
                    db.deleteCategory(category.id)
                    // Closing after the delete keeps onResume from reloading a category id that no
                    // longer exists.
                    finish()
                }
                .setNegativeButton(R.string.cancel, null)
        }
        builder.show()
    }

    companion object {
        const val EXTRA_OBJECT_CATEGORY = "app.notepad.catnotes.EXTRA_OBJECT_CATEGORY"
    }
}
