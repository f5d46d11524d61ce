/*
 * Lists the saved recordings in a RecyclerView built in code. It reads the count and each row from
 * DatabaseManager on every bind instead of keeping a copy. The fragment registers as the database
 * change listener while its view exists, and each add or rename callback redraws the whole list. A
 * tap opens PlaybackFragment for that recording. A long press offers rename or delete, and delete
 * redraws the list itself.
 */
package app.notepad.record.fragments

import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notepad.catnotes.R
import app.notepad.catnotes.data.DatabaseManager
import app.notepad.catnotes.databinding.ItemRecordingBinding
import app.notepad.record.RecordingItem
import app.notepad.record.listeners.OnDatabaseChangedListener

/** The saved recordings tab: the recordings table as a list; a tap plays one, a long press renames or deletes it. */
class FileViewerFragment : Fragment(), OnDatabaseChangedListener {

    private lateinit var database: DatabaseManager
    /**
     * Created with the fragment but reads database, so it must be attached only after onCreateView
     * sets database, as it is here.
     */
    private val adapter = RecordingsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        database = DatabaseManager(requireContext())
        // Registered through the class, not the instance, and cleared in onDestroyView so
        // callbacks stop once the view is gone.
        DatabaseManager.setOnDatabaseChangedListener(this)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FileViewerFragment.adapter
        }
    }

    override fun onDestroyView() {
        DatabaseManager.setOnDatabaseChangedListener(null)
        super.onDestroyView()
    }

    override fun onNewDatabaseEntryAdded() = adapter.notifyDataSetChanged()

    override fun onDatabaseEntryRenamed() = adapter.notifyDataSetChanged()

    private fun showOptions(item: RecordingItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(item.name)
            .setItems(arrayOf(getString(R.string.record_rename), getString(R.string.record_delete))) { _, which ->
                if (which == 0) rename(item) else delete(item)
            }
            .show()
    }

    private fun rename(item: RecordingItem) {
        val input = EditText(requireContext()).apply { setText(item.name) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.record_rename)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> database.renameItem(item, input.text.toString().trim(), item.filePath) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun delete(item: RecordingItem) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.seguroborrar)
            .setPositiveButton(R.string.app_deletethisnoteyes) { _, _ ->
                database.removeItemWithId(item.id)
                runCatching { requireContext().contentResolver.delete(Uri.parse(item.filePath), null, null) }
                // The listener callbacks here cover only adds and renames, so a delete redraws the
                // list itself.
                adapter.notifyDataSetChanged()
            }
            .setNegativeButton(R.string.app_deletethisnoteno, null)
            .show()
    }

    private inner class RecordingsAdapter : RecyclerView.Adapter<RecordingsAdapter.Holder>() {
        inner class Holder(val row: ItemRecordingBinding) : RecyclerView.ViewHolder(row.root)

        /**
         * Asked on every layout, so the list follows the table's current row count.
         */
        override fun getItemCount() = database.count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemRecordingBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = database.getItemAt(position)
            with(holder.row) {
                fileNameText.text = item.name
                fileLengthText.text = PlaybackFragment.formatTime(item.length)
                // The recording time in epoch milliseconds is split into the weekday name, a
                // two-digit day, the short month and a four-digit year.
                weekday.text = DateFormat.format("EEE", item.time)
                dayofmonth.text = DateFormat.format("dd", item.time)
                monthyear.text = DateFormat.format("MMM", item.time)
                year.text = DateFormat.format("yyyy", item.time)
                // The time follows the device's 12- or 24-hour setting.
                time.text = DateFormat.getTimeFormat(root.context).format(item.time)
                root.setOnClickListener { PlaybackFragment.newInstance(item).show(childFragmentManager, "dialog_playback") }
                root.setOnLongClickListener { showOptions(item); true }
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int): FileViewerFragment = FileViewerFragment().apply { arguments = Bundle().apply { putInt(ARG_POSITION, position) } }
    }
}
