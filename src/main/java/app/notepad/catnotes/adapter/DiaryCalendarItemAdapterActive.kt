/*
 * Shows Note objects as RecyclerView rows. Each row has the title, a content preview or
 * protected-note text, the category name, colour and icon, an alarm marker, the first attached
 * picture, and the last-edit date split into four fields. Two list references are kept:
 * original_items is the full set and filtered_items is what is shown, and both start as the list
 * passed to the constructor. Searching through getFilter builds a new list from original_items,
 * matching title or content without regard to case, and publishes it as filtered_items. Rows fade
 * in once each as the highest bound position grows, staggered by position until the list first
 * changes scroll state.
 */
package app.notepad.catnotes.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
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
import app.notepad.catnotes.utils.AnimationUtil
import app.notepad.catnotes.utils.MediaStoreQueries
import app.notepad.catnotes.utils.Tools

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.picasso.Picasso

import java.io.File
import java.util.Locale

class DiaryCalendarItemAdapterActive(private val context: Context, items: ArrayList<Note>) : RecyclerView.Adapter<DiaryCalendarItemAdapterActive.ViewHolder>(), Filterable {
    private val mFilter = ItemFilter()
    /**
     * Highest position already animated; starting at -1 lets position 0 animate on its first bind.
     */
    private var lastPosition = -1
    private var original_items:ArrayList<Note> = ArrayList()
    private var filtered_items:ArrayList<Note> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Stays true until the attached RecyclerView reports any scroll state change; while true,
     * setAnimation passes the real position to AnimationUtil, afterwards -1.
     */
    private var onAttach = true
    var layoutResourceId=0
    /**
     * Overwritten on every bind with the current note's picture string split on commas, so it only
     * reflects the row bound last.
     */
    var notepictures: ArrayList<String>?=null

    /**
     * Both fields reference the caller's list without copying, so until a filter result or dataSet
     * replaces filtered_items, one removeAt changes both.
     */
    init {
        original_items = items;
        filtered_items = items;
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }


    interface OnItemClickListener {
        fun onItemClick(view: View?, model: Note?)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(view: View, model: Note)
    }

    /**
     * Looks up each child view once per inflated row; being inner gives it the adapter's context
     * for loading the typeface.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v){
        var title: TextView=v.findViewById(R.id.title)
        var content: TextView=v.findViewById(R.id.content)
            var time: TextView = v.findViewById(R.id.time)
            var image: ImageView = v.findViewById(R.id.image)
            var lyt_parent: LinearLayout = v.findViewById(R.id.lyt_parent)
            var firstimage: ImageView =v.findViewById(R.id.firstimage)
            var weekday: TextView =v.findViewById(R.id.weekday)
            var dayofmonth: TextView =v.findViewById(R.id.dayofmonth)
            var monthyear: TextView=v.findViewById(R.id.monthyear)
            var year: TextView=v.findViewById(R.id.year)
            var viewcategory: View=v.findViewById(R.id.viewcategory)
            var alarmimage: ImageView=v.findViewById(R.id.alarmimage)

            init {
                // Only title, content and time get the font; the date fields keep the layout's
                // typeface.
                if (Application.fontActive){
                    title.typeface = Tools.getTypeface(context, "Roboto_Regular.ttf")
                    content.typeface = Tools.getTypeface(context, "Roboto_Regular.ttf")
                    time.typeface = Tools.getTypeface(context, "Roboto_Regular.ttf")

                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_notes_adapter, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val note: Note = filtered_items[position]

            holder.title.text = note.tittle
            holder.time.text = note.category.name
            try{
                // Category colour comes from a string; if it cannot be parsed the exception is
                // swallowed and the time text keeps its current colour.
                holder.time.setTextColor(Color.parseColor(note.category.color))
            }catch(e: Exception){}


            if (Application.activatedColors){
                holder.title.setTextColor(Application.titleColor)
                holder.content.setTextColor(Application.contentColor)
            }



            // Notes whose crypted value is "1" or "9" get a fixed string instead of their content
            // in the preview.
            if (note.crypted == "1" || note.crypted == "9") {
                holder.content.setText(context.getString(R.string.protected_note_text))
            } else {
                holder.content.text = Tools.stripHtml(note.content)
            }


            // With a null reminder the alarm icon's visibility is left untouched; otherwise
            // noteintray 1 shows it whatever the reminder text, and "reminder_none" or an empty
            // reminder hides it.
            if (note.reminder != null) {
                if (note.noteintray == 1) {
                    holder.alarmimage.visibility = View.VISIBLE
                } else {
                    if (note.reminder != "reminder_none" && note.reminder.length != 0) {
                        holder.alarmimage.visibility = View.VISIBLE
                    } else {
                        holder.alarmimage.visibility = View.GONE
                    }
                }
            }

            // The category icon name is turned into a resource id by Tools.StringToResId and
            // loaded by Picasso; a NullPointerException is only logged and the icon left as it
            // was.
            try {
                Picasso.get().load(
                    Tools.StringToResId(
                        note.category.icon,
                        context
                    )
                ).into(holder.image)
            } catch (e: NullPointerException) {
                Log.e("Nullpointer", "error is$e")
            }

            // Hidden first so each branch below only has to make it visible.
            holder.firstimage.visibility = View.GONE
            holder.image.setColorFilter(Color.parseColor(note.category.color))

            // Only the first entry is used: "a.jpg,b.jpg" splits to ["a.jpg","b.jpg"] and loads
            // a.jpg, while an empty picture string splits to [""] and falls to the else branch
            // that hides the image.
            notepictures = ArrayList(note.picture.split(Regex(",")).toMutableList())
            if (notepictures!![0].isNotEmpty()) {
                if (!notepictures!![0].contains("content://")) {
                    val imageFile = File(notepictures!![0])
                    if (imageFile.exists()) {
                        holder.firstimage.visibility = View.VISIBLE
                        // The decoded image is cached on disk but kept out of Glide's memory
                        // cache.
                        Glide.with(context).load(imageFile)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .into(holder.firstimage)
                    } else {
                        holder.firstimage.visibility = View.GONE
                    }
                }
                else {
                    holder.firstimage.visibility = View.VISIBLE
                    val imageUri = Uri.parse(notepictures!![0])
                    try{
                        // A SecurityException while checking or loading the URI is caught below
                        // and hides the picture.
                        if (context?.let { MediaStoreQueries.checkURIResource(it, imageUri) } == true) {

                            try {
                                holder.firstimage.visibility = View.VISIBLE
                                Glide.with(context).load(imageUri)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .skipMemoryCache(true)
                                    .into(holder.firstimage)
                            }
                            catch(e: Exception){
                                holder.firstimage.visibility = View.GONE
                            }

                        } else {
                            holder.firstimage.visibility = View.GONE
                        }
                    }catch(e: SecurityException){
                        e.printStackTrace()
                        holder.firstimage.visibility = View.GONE
                    }


                }
            } else {
                holder.firstimage.visibility = View.GONE
            }

            holder.viewcategory.setBackgroundColor(Color.parseColor(note.category.color))

            // All four date fields are different formats of the same lastEdit value, each produced
            // by FileDateUtil.
            holder.weekday.text = FileDateUtil.getDateWeekDay(note.lastEdit, context)
            holder.dayofmonth.text = FileDateUtil.getDayofMonth(note.lastEdit, context)
            holder.monthyear.text = FileDateUtil.getMonthYear(note.lastEdit, context)
            holder.year.text = FileDateUtil.getYear(note.lastEdit, context)

            // The click handler needs setOnItemClickListener to have been called with a listener
            // before any row is tapped.
            holder.lyt_parent.setOnClickListener { view -> onItemClickListener!!.onItemClick(view, note) }
            // Only positions beyond lastPosition animate, so scrolling back up does not fade rows
            // in again.
            setAnimation(holder.itemView, position);
        }


        override fun getItemCount(): Int {
            return if (filtered_items == null) 0 else filtered_items!!.size
        }

        /**
         * The getter returns the shown list itself; the setter replaces only filtered_items, so
         * later searches still run over original_items.
         */
        var dataSet:ArrayList<Note>
            get() = filtered_items!!
            set(filterSet){
                filtered_items=filterSet
                notifyDataSetChanged()
            }

    /**
     * Rebinds one row after its note was changed in place by the caller.
     */
    fun updateItemAtPosition(position: Int) {
        notifyItemChanged(position)

    }
    /**
     * If filtered_items is a separate list, the same object is removed from original_items by
     * reference, not by equality; rows from the position on are then rebound so their positions
     * line up.
     */
    fun removeItemAtPosition(position: Int) {
        val removed = filtered_items!!.removeAt(position)
        if (original_items !== filtered_items) original_items.removeAll { it === removed }
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A listener is added on each attach; the first state change of any kind ends the
        // position-based stagger.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onAttach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            AnimationUtil.animateFadeIn(viewToAnimate, if (onAttach) position else -1)
            lastPosition = position
        }
    }


        override fun getFilter(): Filter {
            return mFilter
        }

        private inner class ItemFilter : Filter() {
            /**
             * Empty input matches every note, since every string contains "". For example, "Cat"
             * becomes "cat" and matches a title "my cat"; content is matched as stored, not as the
             * stripped preview text.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {

                val filterString = constraint.toString().lowercase(Locale.getDefault())

                val results = FilterResults()

                // Each search reads original_items, so one search result is never narrowed further
                // by the next.
                val list = original_items

                val count = list.size
                val nlist = ArrayList<Note>(count)

                var filterableString: String
                var filterableString2:String

                for (i in 0 until count) {
                    filterableString = list[i].tittle
                    filterableString2 = list[i].content
                    if (filterableString.lowercase(Locale.getDefault()).contains(filterString) || filterableString2.lowercase(Locale.getDefault()).contains(filterString)) {
                        nlist.add(list[i])
                    }
                }

                results.values = nlist
                results.count = nlist.size

                return results
            }
            /**
             * The cast matches the ArrayList built in performFiltering; Filter calls this on the
             * main thread, where adapter notifications belong.
             */
            @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // From here filtered_items is a new list built by performFiltering, so later removals
            // are applied to original_items separately.
            filtered_items = results.values as ArrayList<Note>
            notifyDataSetChanged()

        }
    }
}
