/*
 * Builds the add-item form: twelve icon buttons, plus one colour square for each entry of a
 * string-array resource. The chosen icon and square show at full opacity. The toolbar action lives
 * as long as the view; it checks the title, stores the item through CheckList with a key made of
 * icon index and colour, and returns to HomeActivity's home screen.
 */
package app.notepad.checklist

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentAddChecklistBinding

/** Adds a checklist item: title, details, one of twelve icons and a colour; saved from the toolbar. */
class AddItemFragment : Fragment() {

    /**
     * An index into ICONS, not a drawable id; it starts at the first icon.
     */
    private var icon = 0
    /**
     * The ARGB colour of the chosen square; it is set to the first colour when the view is
     * created.
     */
    private var color = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddChecklistBinding.inflate(inflater, container, false)
        val pickers = with(binding) {
            listOf(iconPicker0, iconPicker1, iconPicker2, iconPicker3, iconPicker4, iconPicker5,
                iconPicker6, iconPicker7, iconPicker8, iconPicker9, iconPicker10, iconPicker11)
        }
        // Picker i shows ICONS[i], so the twelve pickers and the twelve icons must stay in the
        // same order.
        pickers.forEachIndexed { i, picker ->
            picker.setImageResource(ICONS[i])
            picker.setOnClickListener { icon = i; select(pickers, i) }
        }
        select(pickers, icon)
        // Color.parseColor throws on a malformed entry, and colors[0] below needs the array to
        // hold at least one colour.
        val colors = resources.getStringArray(R.array.checklist_colors).map { Color.parseColor(it) }
        // Squares are 40 dp, so 120 px at density 3.0; the margins below are raw pixels.
        val size = (40 * resources.displayMetrics.density).toInt()
        val swatches = colors.map { c ->
            View(requireContext()).apply {
                setBackgroundColor(c)
                binding.newItemColorPicker.addView(this, GridLayout.LayoutParams().apply {
                    width = size; height = size; setMargins(8, 8, 8, 8)
                })
            }
        }
        swatches.forEachIndexed { i, swatch -> swatch.setOnClickListener { color = colors[i]; select(swatches, i) } }
        color = colors[0]
        select(swatches, 0)
        // Tied to viewLifecycleOwner, so the menu entry goes away with the view and is not added
        // twice when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_checklist_add, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                val title = binding.newItemTitleInput.text.toString().trim()
                if (title.isEmpty()) {
                    binding.newItemTitleInput.error = getString(R.string.checklist_title_missing)
                } else {
                    // The key is the icon index followed by the colour without its alpha. Icon 3
                    // with 0xFF4CAF50 gives "3#4CAF50", and icons 10 and 11 give a two-digit
                    // prefix.
                    val key = icon.toString() + String.format("#%06X", 0xFFFFFF and color)
                    // Stores the trimmed title and details. The cast on the next line requires the
                    // host activity to be HomeActivity.
                    CheckList.get(requireContext()).addItem(Item(title, binding.newItemDetailsInput.text.toString().trim(), key))
                    (requireActivity() as HomeActivity).returnToHome()
                }
                // Every menu selection is reported as handled, including one with an empty title,
                // which only shows the error.
                return true
            }
        }, viewLifecycleOwner)
        return binding.root
    }

    /**
     * Marks one view in a group: the chosen view at full opacity, the others at 0.3.
     */
    private fun select(views: List<View>, chosen: Int) =
        views.forEachIndexed { i, v -> v.alpha = if (i == chosen) 1f else 0.3f }

    companion object {
        /** The icons to choose from; an item keeps the index. */
        val ICONS = intArrayOf(R.drawable.ic_cat_shopping, R.drawable.ic_cat_work, R.drawable.ic_cat_personal,
            R.drawable.ic_cat_travel, R.drawable.ic_cat_ideas, R.drawable.ic_cat_other, R.drawable.ic_notifications,
            R.drawable.ic_info, R.drawable.ic_thumb_up, R.drawable.alert_icon, R.drawable.done, R.drawable.icon_voice_black)
    }
}
