/*
 * Shows a list of notes as RecyclerView rows with title, body, category name, color and icon, an
 * alarm marker, a thumbnail of the first picture and the last-edit date split into four fields.
 * Data enters through setDataSet, and onBindViewHolder turns each Note into its row. While the
 * search stored in Prefs is active, bind time passes title and body through highlightText to color
 * matches. The add, remove and delete methods change the shared list and send the matching notify
 * calls. removeNotes also keeps the removed note for gettempnote.
 */
package app.notepad.catnotes.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.dateutils.FileDateUtil
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.MediaStoreQueries
import app.notepad.catnotes.utils.Tools

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.picasso.Picasso

import java.io.File
import java.text.MessageFormat
import java.text.Normalizer
import java.util.Locale

import kotlin.math.min

class NotesModelAdapter(private val context: Context) : RecyclerView.Adapter<NotesModelAdapter.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    /**
     * The caller's list is held by reference, so outside changes show up only after a notify call;
     * getItemCount reports 0 while it is null.
     */
    private var mList: ArrayList<Note>? = null
    /**
     * Starts as a blank Note and is replaced by each removeNotes call.
     */
    private var tempnote: Note
    /**
     * Last value given to refreshIfTimeFormatChanged, compared there to decide whether every row
     * must be rebound.
     */
    private var mIs24HourFormat = false
    private var mContext: Context
    var itemsChecked: ArrayList<Boolean>?
    var itemsId: ArrayList<Int>?
    private var showCheckBox = false
    /**
     * Reassigned on every bind, so it holds the picture list of whichever row was bound last.
     */
    var notepictures: ArrayList<String>? = null
    private val prefs: Prefs

    init {
        tempnote = Note()
        itemsChecked = ArrayList()
        itemsId = ArrayList()
        mContext = context
        prefs = Prefs(mContext)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var content: TextView
        var time: TextView
        var image: ImageView
        var lyt_parent: LinearLayout
        var firstimage: ImageView
        var weekday: TextView
        var dayofmonth: TextView
        var monthyear: TextView
        var year: TextView
        var viewcategory: View
        var alarmimage: ImageView

        init {
            title = itemView.findViewById(R.id.title)
            content = itemView.findViewById(R.id.content)
            time = itemView.findViewById(R.id.time)
            image = itemView.findViewById(R.id.image)
            lyt_parent = itemView.findViewById(R.id.lyt_parent)
            firstimage = itemView.findViewById(R.id.firstimage)
            weekday = itemView.findViewById(R.id.weekday)
            dayofmonth = itemView.findViewById(R.id.dayofmonth)
            monthyear = itemView.findViewById(R.id.monthyear)
            year = itemView.findViewById(R.id.year)
            viewcategory = itemView.findViewById(R.id.viewcategory)
            alarmimage = itemView.findViewById(R.id.alarmimage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_notes_adapter, parent, false)
        return ViewHolder(v)
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        listener = mItemClickListener
    }

    fun setOnItemLongClickListener(mItemLongClickListener: OnItemLongClickListener?) {
        onItemLongClickListener = mItemLongClickListener
    }

    /**
     * Each bind rewrites every field of the recycled row from the note at this position; fields
     * left untouched in some branch keep the previous row's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note = mList!![position]
        val entryID = note.id
        // Search state is read from Prefs on each bind, so a new search shows only after the
        // caller triggers a rebind.
        if (!prefs!!.isSearchactive) {
            Log.e("Catnotes/", "Search is not active")
            holder.title.setText(Tools.stripHtml(note!!.tittle))
        } else {
            Log.e("Catnotes/", "Search is active")
            holder.title.setText(highlightText(prefs.searchValue, Tools.stripHtml(note!!.tittle)))
            Log.e("Catnotes/", " Search is " + prefs.searchValue)
        }
        holder.time.setText(note!!.category.name)
        // Color.parseColor throws on a malformed category color; the exception is swallowed and
        // the text keeps whatever color it had.
        try {
            holder.time.setTextColor(Color.parseColor(note!!.category.color))
        } catch (e: Exception) {
        }
        // When app-wide colors are on, they replace the layout's text colors for title, body and
        // all four date fields.
        if (Application.activatedColors) {
            try {
                holder.title.setTextColor(Application.titleColor)
                holder.content.setTextColor(Application.contentColor)
                for (date in listOf(holder.weekday, holder.dayofmonth, holder.monthyear, holder.year)) date.setTextColor(Application.dateColor)
            } catch (e: Exception) {
                e.stackTrace
            }
        }
        // Notes whose crypted flag is "1" or "9" never show their body, even during a search.
        if (note!!.crypted == "1" || note!!.crypted == "9") {
            holder.content.text = context.getString(R.string.protected_note_text)
        } else {
            if (!prefs!!.isSearchactive) {
                Log.e("Catnotes/", "Search is not acitive")
                holder.content.setText(Tools.stripHtml(note!!.content))
            } else {
                Log.e("Catnotes/", "Search is active")
                holder.content.setText(highlightText(prefs.searchValue, Tools.stripHtml(note!!.content)))
                Log.e("Catnotes/", " Search is " + prefs.searchValue)
            }
        }
        // The alarm icon shows for a note in the tray, or for a non-empty reminder other than
        // "reminder_none"; a null reminder leaves visibility as it was.
        if (note!!.reminder != null) {
            if (note!!.noteintray != 1) {
                if (note!!.reminder != "reminder_none") {
                    if (!note!!.reminder.isEmpty()) {
                        holder.alarmimage.visibility = View.VISIBLE
                    } else {
                        holder.alarmimage.visibility = View.INVISIBLE
                    }
                } else {
                    holder.alarmimage.visibility = View.INVISIBLE
                }
            } else {
                holder.alarmimage.visibility = View.VISIBLE
            }
        }
        // The category's icon name is turned into a drawable resource id before Picasso loads it.
        try {
            Picasso.get().load(Tools.StringToResId(note!!.category
                    .icon, context)).into(holder.image)
        } catch (e: NullPointerException) {
            Log.e("Nullpointer", "error is" + e)
        }
        try {
            holder.image.setColorFilter(Color.parseColor(note!!.category.color))
        } catch (e: Exception) {
            Log.e("Nullpointer",
                    "Listadapternote Gradienddrawable error $e")
        }
        // picture is a comma-separated list and only the first entry is shown; "a.jpg,b.jpg"
        // yields "a.jpg", and an empty string yields [""], which hides the thumbnail.
        notepictures = ArrayList(note.picture.split(",").toTypedArray().asList())
        try {
            if (!notepictures!![0].isEmpty()) {
                // Entries without a content scheme are file paths, shown only if the file exists.
                if (!notepictures!![0].contains("content://")) {
                    val imgFile = File(notepictures!![0])
                    if (imgFile.exists()) {
                        holder.firstimage.setVisibility(View.VISIBLE)
                        // The memory cache is skipped and only the decoded resource is cached on
                        // disk.
                        Glide.with(context).load(imgFile).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).into(holder.firstimage)
                    } else {
                        holder.firstimage.setVisibility(View.GONE)
                    }
                } else {
                    holder.firstimage.setVisibility(View.VISIBLE)
                    val uri = Uri.parse(notepictures!![0])
                    try {
                        // A content URI is checked before loading; a revoked permission raises
                        // SecurityException, which also hides the thumbnail.
                        if (MediaStoreQueries.checkURIResource(context, Uri.parse(notepictures!![0]))) {
                            try {
                                holder.firstimage.setVisibility(View.VISIBLE)
                                Glide.with(context).load(uri).centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).into(holder.firstimage)
                            } catch (e: Exception) {
                                holder.firstimage.setVisibility(View.GONE)
                            }
                        } else {
                            holder.firstimage.setVisibility(View.GONE)
                        }
                    } catch (s: SecurityException) {
                        s.printStackTrace()
                        holder.firstimage.setVisibility(View.GONE)
                    }
                }
            } else {
                holder.firstimage.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
        try {
            holder.viewcategory.setBackgroundColor(Color.parseColor(note!!.category.color))
        } catch (e: Exception) {
            e.stackTrace
        }
        // All four date fields are derived from the same lastEdit value.
        holder.weekday.text = FileDateUtil.getDateWeekDay(note!!.lastEdit, context)
        holder.dayofmonth.text = FileDateUtil.getDayofMonth(note!!.lastEdit, context)
        holder.monthyear.text = FileDateUtil.getMonthYear(note!!.lastEdit, context)
        holder.year.text = FileDateUtil.getYear(note!!.lastEdit, context)
        // Both handlers use !!, so a click before the matching setter is called throws.
        holder.lyt_parent.setOnClickListener { view -> listener!!.onItemClick(view, note) }
        holder.lyt_parent.setOnLongClickListener { view ->
            onItemLongClickListener!!.onItemLongClicked(view, note,
                    holder.adapterPosition)
            Log.e("Catnotes/", " NotesEntriesModelAdapter longclick")
            true
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView binds nothing.
        return if (mList == null) 0 else mList!!.size
    }

    fun updateNotes(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * An out-of-range position throws inside add; it is caught and logged and no notify is sent.
     */
    fun addItem(item: Note, position: Int) {
        try {
            mList!!.add(position, item)
            notifyItemInserted(position)
        } catch (e: Exception) {
            Log.e("MainActivity", e.message!!)
        }
    }

    /**
     * The removed note is kept so the caller can fetch it through gettempnote. Rebinding the rows
     * from position onward refreshes the notes captured by their click handlers.
     */
    fun removeNotes(position: Int) {
        tempnote = mList?.get(position)!!
        mList?.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    /**
     * Same as removeNotes, but the removed note is not kept.
     */
    fun deleteItem(position: Int) {
        mList?.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    fun gettempnote(): Note {
        return tempnote
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, model: Note)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(view: View?, model: Note, position: Int)
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setDataSet(dataSet: ArrayList<Note>?) {
            mList = dataSet
            notifyDataSetChanged()
        }

    fun deleteAnEventAt(deletedEvent: Note, position: Int) {
        // Removes only when the note at position has the given id; on a mismatch it logs and
        // leaves the list unchanged.
        if (mList!!.get(position).id != deletedEvent.id) {
            Log.d("Catnotes/", MessageFormat.format("Deleted item ID {0} does NOT match with the specified position {1}.",
                    deletedEvent.id, position))
            return
        }
        // Unlike removeNotes, rows after the removed one are not rebound; long clicks read the
        // holder's current adapter position instead.
        mList!!.removeAt(position)
        notifyItemRemoved(position)
        Log.d("Catnotes/", MessageFormat.format("Removed an item at the position {0}.", position))
    }

    fun refreshIfTimeFormatChanged(is24HourFormat: Boolean) {
        if (is24HourFormat != mIs24HourFormat) {
            mIs24HourFormat = is24HourFormat
            notifyDataSetChanged()
        }
    }

    private fun convertToBitmap(b: ByteArray): Bitmap {
        // Decodes the whole array, from offset 0 over b.size bytes.
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    /**
     * Returns originalText with each match of search colored red, or the text unchanged for a null
     * or empty search. The search term itself is not normalized, so it must already be lowercase
     * and accent-free to match. Example: "Café" normalizes to "cafe", and search "caf" gives start
     * 0 and a red span over 0 to 3.
     */
    fun highlightText(search: String?, originalText: String): CharSequence? {
        // search in a lowercased copy of the text with accents stripped
        if (search == null || search.equals("", ignoreCase = true)) return originalText
        val normalizedText = Normalizer.normalize(originalText, Normalizer.Form.NFD)
                .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "").lowercase(Locale.getDefault())
        var start = normalizedText.indexOf(search)
        if (start < 0) { // not found, nothing to do
            return originalText
        } else { // highlight each appearance in the original text
            // while searching in normalized text
            val highlighted = SpannableString(originalText)
            while (start >= 0) {
                // Clamping keeps both span ends inside originalText in case the normalized copy's
                // indices pass its length.
                val spanStart = min(start, originalText.length)
                val spanEnd = min(start + search.length, originalText.length)
                highlighted.setSpan(ForegroundColorSpan(Color.RED), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The next search starts at the end of this match, so matches never overlap; "aaa"
                // searched for "aa" yields one span, 0 to 2.
                start = normalizedText.indexOf(search, spanEnd)
            }
            return highlighted
        }
    }

    companion object {
        private const val TAG = "DiaryEntriesModelAdapter"
    }
}
