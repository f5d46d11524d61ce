/*
 * Creates or edits a category from a name and a choice in the icon grid. onCreate loads the icon
 * list from the database, preselects the category's current icon and fills the grid. IconAdapter
 * checks the row at selected and moves selected on a tap. The save button writes the name with the
 * chosen icon and its colour, inserting a new category or updating the given one.
 */
package app.notepad.catnotes

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.RowCategoryIconBinding
import app.notepad.catnotes.model.Category
import app.notepad.catnotes.model.CategoryIcon
import app.notepad.catnotes.utils.Tools

/** A new category (no extras) or the one under EXTRA_OBJECT_CATEGORY: name, and an icon with its colour. */
class ActivityCategoryEdit : AppCompatActivity() {
    private lateinit var db: DatabaseManager
    private lateinit var icons: List<CategoryIcon>
    /**
     * Null means a new category; it also sets the title and decides between insert and update.
     */
    private var category: Category? = null
    /**
     * Index into icons of the chosen row; a new category starts on row 0.
     */
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_edit)
        db = DatabaseManager(this)
        category = intent.getSerializableExtra(ActivityCategoryDetails.EXTRA_OBJECT_CATEGORY) as Category?
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(if (category == null) R.string.category_new else R.string.category_edit)
        Tools.systemBarLolipop(this)

        val name = findViewById<EditText>(R.id.category_name)
        icons = db.getCategoryIcon()
        category?.let { c ->
            name.setText(c.name)
            // Prefers the row whose icon and colour both match, comparing colours without regard
            // to case, then any row with the same icon, then row 0. indexOfFirst gives -1 when
            // nothing matches, so an icon missing from the list selects the first row.
            selected = icons.indexOfFirst { it.icon == c.icon && it.color.equals(c.color, true) }
                .takeIf { it >= 0 } ?: icons.indexOfFirst { it.icon == c.icon }.coerceAtLeast(0)
        }
        val iconList = findViewById<RecyclerView>(R.id.icon_list)
        iconList.layoutManager = GridLayoutManager(this, 3)
        iconList.adapter = IconAdapter()

        findViewById<Button>(R.id.btn_save).setOnClickListener {
            val text = name.text.toString().trim()
            // An empty trimmed name and an empty icon list both stop the save and show the error
            // on the name field; this also keeps icons[selected] from being read on an empty list.
            if (text.isEmpty() || icons.isEmpty()) {
                name.error = getString(R.string.category_name_empty)
                return@setOnClickListener
            }
            // An edited category is the object from the intent, changed in place and passed to
            // updateCategory.
            val c = category ?: Category()
            c.name = text
            c.icon = icons[selected].icon
            c.color = icons[selected].color
            if (category == null) db.insertCategory(c) else db.updateCategory(c)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class IconHolder(val binding: RowCategoryIconBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class IconAdapter : RecyclerView.Adapter<IconHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            IconHolder(RowCategoryIconBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = icons.size

        override fun onBindViewHolder(holder: IconHolder, position: Int) {
            val icon = icons[position]
            holder.binding.imageIcon.setImageResource(Tools.StringToResId(icon.icon, this@ActivityCategoryEdit))
            try {
                // If Color.parseColor rejects the colour string, the icon is left without a tint.
                holder.binding.imageIcon.setColorFilter(Color.parseColor(icon.color))
            } catch (e: Exception) {
            }
            holder.binding.radioSelected.isChecked = position == selected
            val select = View.OnClickListener {
                val old = selected
                // The position is read from the holder when the click happens, not captured when
                // the row is bound. Both the old row and the new row are rebound, so only one
                // radio stays checked.
                selected = holder.adapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selected)
            }
            holder.binding.lytParent.setOnClickListener(select)
            holder.binding.radioSelected.setOnClickListener(select)
        }
    }
}
