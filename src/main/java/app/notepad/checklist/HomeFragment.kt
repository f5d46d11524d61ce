/*
 * Shows the checklist in a ListView and keeps it in step with the database. Every checkbox change
 * or confirmed delete writes through CheckList, and then reload() replaces the adapter's rows with
 * a fresh sorted read. The add button and the options menu swap this fragment for AddItemFragment
 * or ReminderSettingsFragment in fragment_container.
 */
package app.notepad.checklist

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.FragmentHomeChecklistBinding
import app.notepad.catnotes.databinding.ListItemLayoutChecklistBinding

/** The checklist's home screen: the items, unchecked ones first; a tap on the box checks an item. */
class HomeFragment : Fragment() {

    private lateinit var checkList: CheckList
    private lateinit var adapter: ArrayAdapter<Item>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeChecklistBinding.inflate(inflater, container, false)
        // checkList must be set before ItemAdapter is built, because the adapter's constructor
        // reads checkList.items for its first rows.
        checkList = CheckList.get(requireContext())
        adapter = ItemAdapter()
        binding.itemListView.adapter = adapter
        // When the adapter has no rows, the list view shows emptyListView instead.
        binding.itemListView.emptyView = binding.emptyListView
        binding.addItemFab.setOnClickListener { show(AddItemFragment()) }
        // The provider is tied to viewLifecycleOwner, so the menu is removed when this view is
        // destroyed. Any item of the menu opens the reminder settings.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_checklist_home, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                show(ReminderSettingsFragment())
                return true
            }
        }, viewLifecycleOwner)
        return binding.root
    }

    private fun show(fragment: Fragment) {
        // The replace transaction is not added to the back stack.
        parentFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * Re-reading after each change moves a newly checked item below the unchecked ones.
     */
    private fun reload() {
        adapter.clear()
        adapter.addAll(checkList.items)
    }

    private inner class ItemAdapter : ArrayAdapter<Item>(requireContext(), 0, checkList.items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = if (convertView == null) ListItemLayoutChecklistBinding.inflate(layoutInflater, parent, false)
            else ListItemLayoutChecklistBinding.bind(convertView)
            val item = getItem(position)!!
            row.listItemTitleTextView.text = item.title
            row.listItemTitleTextView.paintFlags = if (item.isChecked) Paint.STRIKE_THRU_TEXT_FLAG else 0
            row.listItemInfoTextView.text = item.details
            // The index parsed from the item's icon key must lie within AddItemFragment.ICONS.
            row.listItemColorSplotch.setImageResource(AddItemFragment.ICONS[item.iconIndex])
            row.listItemColorSplotch.setBackgroundColor(item.color)
            // Rows are recycled, so the old listener, bound to the item this row showed before,
            // must be removed before isChecked is set. Otherwise setting it would write that other
            // item and reload.
            row.listItemCheckBox.setOnCheckedChangeListener(null)
            row.listItemCheckBox.isChecked = item.isChecked
            row.listItemCheckBox.setOnCheckedChangeListener { _, checked ->
                item.isChecked = checked
                checkList.updateItem(item)
                reload()
            }
            // A long press asks for confirmation before deleting; returning true consumes the
            // press.
            row.root.setOnLongClickListener {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.seguroborrar)
                    .setPositiveButton(R.string.app_deletethisnoteyes) { _, _ ->
                        checkList.deleteItem(item)
                        reload()
                    }
                    .setNegativeButton(R.string.app_deletethisnoteno, null)
                    .show()
                true
            }
            return row.root
        }
    }
}
