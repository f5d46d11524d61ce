/*
 * Shows notes in a RecyclerView list and narrows them by search text. The adapter keeps two lists:
 * original_items, which the filter scans, and filtered_items, which drives the item count, binding
 * and removal. setDataSet and the init block point both at one list, and each filter run replaces
 * filtered_items with a new list. Each bind fills a row from one note: title, category label and
 * color, content or a protected-note text, reminder icon, first picture and edit date. While
 * search is active in Prefs, matches in the content are colored through highlightText, and rows
 * fade in once when first reached.
 */
package app.notepad.catnotes.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.dateutils.FileDateUtil
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.utils.AnimationUtil
import app.notepad.catnotes.utils.MediaStoreQueries
import app.notepad.catnotes.utils.Tools

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.picasso.Picasso

import java.io.File
import java.text.Normalizer
import java.util.Locale

class ListAdapterNote(private val context: Context, items: ArrayList<Note?>) : RecyclerView.Adapter<ListAdapterNote.ViewHolder>(),
    Filterable {
    /**
     * Source list for the filter; it is only reassigned by setDataSet and the init block, never by
     * filtering.
     */
    private var original_items: ArrayList<Note?>? = null
    /**
     * List behind every position the adapter reports, so getItemCount, onBindViewHolder and
     * removeItemAtPosition all index into it.
     */
    private var filtered_items: ArrayList<Note?>? = null

    /**
     * One filter instance is reused, so getFilter always returns the same object.
     */
    private val mFilter: ItemFilter = ItemFilter()

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    /**
     * Assigned in each ViewHolder's init block and read in onBindViewHolder; a holder is always
     * created before any bind, so it is set by then.
     */
    lateinit var prefs: Prefs

    /**
     * Overwritten on every bind, so it holds the split picture list of the most recently bound
     * note, not of any particular position.
     */
    var notepictures: ArrayList<String?>? = null

    fun interface OnItemClickListener {
        fun onItemClick(view: View?, model: Note?)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(view: View?, model: Note)
    }

    override fun getItemViewType(position: Int): Int {
        // every item uses the same layout; the picture must still be present
        filtered_items!![position]!!.picture!!.length
        return 1
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

     inner class ViewHolder(v: View?) :  RecyclerView.ViewHolder(v!!) {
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
        var viewcategory : View
        var alarmimage : ImageView

        init {
            // Replaces the adapter-level prefs each time a holder is inflated.
            prefs = Prefs(context!!)
            title = v!!.findViewById(R.id.title)
            content = v.findViewById(R.id.content)
            time = v.findViewById(R.id.time)
            image = v.findViewById(R.id.image)
            lyt_parent = v.findViewById(R.id.lyt_parent)
            firstimage = v.findViewById(R.id.firstimage)

            viewcategory = v.findViewById(R.id.viewcategory)

            weekday = v.findViewById(R.id.weekday)
            dayofmonth = v.findViewById(R.id.dayofmonth)
            monthyear = v.findViewById(R.id.monthyear)
            year = v.findViewById(R.id.year)

            alarmimage = v.findViewById(R.id.alarmimage)

            // The typeface is applied once per holder at creation, so a change to
            // Application.fontActive only affects holders inflated afterwards.
            if (Application.fontActive) {
                title!!.typeface = Tools.getTypeface(context!!, "Roboto_Regular.ttf")
                content!!.typeface = Tools.getTypeface(context, "Roboto_Regular.ttf")
                time!!.typeface = Tools.getTypeface(context, "Roboto_Regular.ttf")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false so RecyclerView itself adds the view to the parent.
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_notes_adapter, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val note: Note? = filtered_items!![position]
        holder.title.text = note!!.tittle

        holder.time.text = note.category!!.name
        // A color string that Color.parseColor rejects leaves the label in its previous color.
        try {
            holder.time.setTextColor(Color.parseColor(note.category!!.color))
        } catch (e: Exception) {

        }
        if (Application.activatedColors) {
            holder.title.setTextColor(Application.titleColor)
            holder.content.setTextColor(Application.contentColor)
        }

        // Notes whose crypted value is "1" or "9" never show their content in the list, even while
        // searching.
        if (note.crypted == "1" || note.crypted == "9") {
            holder.content.text = context.getString(R.string.protected_note_text)

        } else {

            // SearchActive

            if (!prefs!!.isSearchactive) {

                Log.e("Catnotes/", "Search is not acitive")
                // Without search, tags are stripped so the row shows plain text.
                holder.content.text = Tools.stripHtml(note.content)

            } else {
                Log.e("Catnotes/", "Search is acitive")

                val search =  prefs!!.searchValue
                val content =  Tools.stripHtml(note.content)
                // The search value comes from Prefs rather than from the Filter constraint, so
                // highlighting follows whatever was last stored there.
                holder.content.text = highlightText(search, content)


                Log.e("Catnotes/", " Search is " +  prefs!!.searchValue)

            }
        }
        // When reminder is null, alarmimage is hidden.
        if (note.reminder!=null ){

            // A note held in the tray shows the alarm icon even if its reminder is "reminder_none"
            // or empty.
            if (note.noteintray == 1) {

                holder.alarmimage.visibility = View.VISIBLE

            } else {

                // Otherwise the icon needs a non-empty reminder other than "reminder_none";
                // INVISIBLE keeps the icon's space in the row, unlike GONE.
                if (note.reminder != "reminder_none" && note.reminder!!.length != 0) {
                    holder.alarmimage.visibility = View.VISIBLE

                } else {
                    holder.alarmimage.visibility = View.INVISIBLE
                }


            }
        } else {
            holder.alarmimage.visibility = View.INVISIBLE
        }
        try {
            // The category icon name is turned into a resource id; a NullPointerException is
            // logged and leaves the image as it was.
            Picasso.get().load(Tools.StringToResId(note.category!!.icon, context)).into(holder.image)

        } catch (e: NullPointerException) {
            Log.e("Nullpointer", "error is$e")
        }

        holder.image.setColorFilter(Color.parseColor(note.category!!.color))

        val picturearray = note.picture
        // Only the first comma-separated entry is shown; an empty picture string splits into one
        // empty entry, so the else branch hides the image.
        val split: List<String?> =
            picturearray!!.split(",").toList()
        notepictures = ArrayList(split)

        // check for picture content://

        // elementet vorhanden abfragen
        if (notepictures!![0]!!.length != 0) {
            if (!notepictures!![0]!!.contains("content://")) {
                val file = File(notepictures!![0])
                if (file.exists()) {
                    holder.firstimage.visibility = View.VISIBLE
                    if (file.exists()) {
                        // The memory cache is skipped while the decoded resource is still cached
                        // on disk.
                        Glide.with(context).load(file).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true).into(holder.firstimage)
                    }


                } else {
                    holder.firstimage.visibility = View.GONE
                }
            }
            else{
                // Every branch sets the visibility explicitly because recycled holders keep
                // whatever the previous note left.
                holder.firstimage.visibility = View.VISIBLE

                var sdcarecontentUri = Uri.parse(notepictures!![0])
                try {
                    if (MediaStoreQueries.checkURIResource(context, Uri.parse(notepictures!![0]))) {
                        try {
                            holder.firstimage.visibility = View.VISIBLE

                            Glide.with(context).load(sdcarecontentUri).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)
                                .into(holder.firstimage)



                        } catch (e: Exception) {
                            holder.firstimage.visibility = View.GONE
                        }
                    } else {
                        holder.firstimage.visibility = View.GONE
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    holder.firstimage.visibility = View.GONE
                }
            }
        } else{
            holder.firstimage.visibility = View.GONE
        }


        holder.viewcategory.setBackgroundColor(Color.parseColor(note.category!!.color))

        // All four date fields come from the same lastEdit value, so they always describe one
        // moment.
        holder.weekday.text = FileDateUtil.getDateWeekDay(note.lastEdit, context)
        holder.dayofmonth.text = FileDateUtil.getDayofMonth(note.lastEdit, context)
        holder.monthyear.text = FileDateUtil.getMonthYear(note.lastEdit, context)
        holder.year.text = FileDateUtil.getYear(note.lastEdit, context)

        holder.lyt_parent.setOnClickListener {
            // The lambda captures the note itself, so a click reports the bound note, not a
            // position.
            onItemClickListener!!.onItemClick(it, note)
        }
        setAnimation(holder.itemView, position)

    }


    override fun getItemCount(): Int {
        return if (filtered_items == null) 0 else filtered_items!!.size
    }

  /**
   * Returns the filtered list, so its indexes match adapter positions while a filter is applied.
   */
  fun getDataSet(): ArrayList<Note?>? {
        return filtered_items
    }

    /**
     * Both filtered_items and original_items, which the filter searches, are replaced.
     */
    fun setDataSet(arrayList: ArrayList<Note?>?) {
        original_items = arrayList
        filtered_items =  arrayList
        // Every row is rebound, and filtered_items points at the same list the caller passed.
        notifyDataSetChanged()
    }

    fun updateItemAtPosition(position: Int) {
        notifyItemChanged(position)
    }
    fun removeItemAtPosition(position: Int) {
        // Removes from filtered_items only; when no filter has run, that is also original_items.
        filtered_items!!.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds rows from the removed position onward so they redraw at their shifted positions.
        notifyItemRangeChanged(position, itemCount)
    }

    // Animate:

    private var lastPosition = -1
    /**
     * Stays true until the list's first scroll-state change, letting setAnimation tell the initial
     * layout apart from scrolling.
     */
    private var onAttach = true


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll-state change, including the first touch drag, switches onAttach off for good.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onAttach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Only positions past the highest one seen animate, so scrolling back up shows rows without
     * fading; lastPosition starts at -1 so position 0 animates.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            // Before any scroll the position is passed to animateFadeIn; after that -1 is passed.
            AnimationUtil.animateFadeIn(viewToAnimate, if (onAttach) position else -1)
            lastPosition = position
        }
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Both lists start as the same instance, so removeItemAtPosition also removes from
     * original_items until a filter replaces filtered_items.
     */
    init {
        original_items = items
        filtered_items = items
    }

    // Filter for search:
    private inner class ItemFilter : Filter() {
        /**
         * Filter runs this on a worker thread; a note is kept when its lowercased title or raw
         * content contains the lowercased constraint, and an empty constraint keeps every note.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val list = original_items
            // A fresh list is built so original_items is never changed by filtering.
            val nlist: ArrayList<Note?> = ArrayList<Note?>(list!!.size)
            var filterableString: String
            var filterableStringcontent: String?
            for (i in list.indices) {
                filterableString = list[i]!!.tittle
                filterableStringcontent = list[i]!!.content
                if (filterableString.lowercase(Locale.getDefault()).contains(filterString) || filterableStringcontent!!.lowercase(
                        Locale.getDefault()
                    ).contains(filterString)
                ) {
                    nlist.add(list[i])
                }
            }
            results.values = nlist
            results.count = nlist.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // publishResults runs on the main thread, so swapping the list and notifying here
            // stays in step with the RecyclerView.
            filtered_items = results.values as ArrayList<Note?>
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the text unchanged for a null or empty search, otherwise a copy with every match
     * colored.
     */
    fun highlightText(search: String?, originalText: String): CharSequence {
        if (search == null || search.equals("", true)) {
            return originalText
        }
        // ignore case and accents
        // the same thing should have been done for the search text
        var originalText: CharSequence = originalText
        // Accents are removed after NFD decomposition and the text is lowercased, so a match is
        // searched in this form and then spanned at the same indexes in originalText.
        val normalizedText =
            Normalizer.normalize(originalText, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                .lowercase(Locale.getDefault())

        // The comparison is case-sensitive against already lowercased text, so the search value is
        // matched as given.
        var index = normalizedText.indexOf(search, 0, false)
        if (index >= 0) {
            // Create a new SpannableString so as not to be working on directly on the data
            val spannable: Spannable = SpannableString(originalText)
            // One ARGB color int is used for every match.
            val highlightColor = -0x10000

            var spanCalculationIndex = index
            // Loop in case there are multiple instances of the search String
            while (index >= 0) {
                spanCalculationIndex = index

                // Make sure you don't replace sections that are not in the String bounds
                spanCalculationIndex = spanCalculationIndex.coerceAtMost(originalText.length)
                // Both ends are clamped to originalText's length, since normalizedText can differ
                // in length from it.
                val spanEnd = index.plus(search.length).coerceAtMost(originalText.length)
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    spanCalculationIndex,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The next search starts at the end of this match; for "ca" in "Cat cab", the
                // spans are 0 to 2 and 4 to 6, and then indexOf returns -1.
                index = normalizedText.indexOf(search, spanEnd, false)
            }
            originalText = spannable
        }
        return originalText
    }



}
