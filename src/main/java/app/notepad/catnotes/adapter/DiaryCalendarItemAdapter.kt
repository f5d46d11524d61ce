/*
 * Builds list rows for diary notes, each row showing a category icon and colour, title, content,
 * edit time, the edit date split into weekday, day, month-year and year, and optionally the first
 * attached picture. getView reuses recycled rows through a ViewHolder stored in the view's tag.
 * Every bound field is rewritten on each call, so a recycled row keeps nothing from the note it
 * showed before.
 */
package app.notepad.catnotes.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.notepad.catnotes.R
import app.notepad.catnotes.application.Application
import app.notepad.catnotes.dateutils.FileDateUtil
import app.notepad.catnotes.model.Note
import app.notepad.catnotes.utils.Tools

import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso

import java.io.File

class DiaryCalendarItemAdapter(internal var context: Context, private val layoutResourceId: Int, private val list: ArrayList<Note>) :
    ArrayAdapter<Note>(context, layoutResourceId, list) {
    /**
     * Overwritten on every getView call with the current note's picture paths.
     */
    var notepictures: ArrayList<String>? = null

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // Inflating through the Activity's layoutInflater requires the context passed in to be
            // an Activity, or the cast throws.
            val inflater = (context as Activity).layoutInflater
            convertView = inflater.inflate(layoutResourceId, parent, false)
            holder = ViewHolder()
            holder.tittle = convertView.findViewById(R.id.title)
            holder.content = convertView.findViewById(R.id.content)
            holder.time = convertView.findViewById(R.id.time)
            holder.image = convertView.findViewById(R.id.image)
            holder.firstimage = convertView.findViewById(R.id.firstimage)

            holder.weekday = convertView.findViewById(R.id.weekday)
            holder.dayofmonth = convertView.findViewById(R.id.dayofmonth)
            holder.monthyear = convertView.findViewById(R.id.monthyear)
            holder.year = convertView.findViewById(R.id.year)
            holder.viewcategory = convertView.findViewById(R.id.viewcategory)
            // Storing the holder in the tag lets later calls skip the findViewById lookups.
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        setFontsTypeface(holder)
        setFontsSize(holder)

        val note = list[position]
        Log.e("Tittle is", " " + note.tittle)
        (holder.tittle)!!.text = note.tittle
        Log.e("Tittle is", " " + note.tittle)
        ((holder.content))!!.text = note.content

        holder.time!!.text = Tools.stringToDate(note.lastEdit)
        Picasso.get()
            .load(Tools.StringToResId(note.category.icon, context))
            .into(holder.image)
        // Hidden first, so when images are turned off or the note has no usable picture, a
        // recycled row never shows an earlier note's image.
        holder.firstimage!!.visibility = View.GONE
        // Color.parseColor throws IllegalArgumentException if the category colour string is not in
        // a form it accepts.
        holder.image!!.setColorFilter(Color.parseColor(note.category.color))
        holder.viewcategory!!.setBackgroundColor(Color.parseColor(note.category.color))
        holder.weekday!!.text = FileDateUtil.getDateWeekDay(note.lastEdit,context)
        holder.dayofmonth!!.text = FileDateUtil.getDayofMonth(note.lastEdit,context)
        holder.monthyear!!.text = FileDateUtil.getMonthYear(note.lastEdit,context)
        holder.year!!.text = FileDateUtil.getYear(note.lastEdit,context)
        if (Application.activateShowImages!!) {
            // split pictures paths by commas into an ArrayList
            notepictures = ArrayList(listOf(*note.picture.split(",").toTypedArray()))
            if (notepictures!![0].isNotEmpty()) {
                val imgFile = File(notepictures!![0])
                // A stored path whose file no longer exists leaves the image hidden.
                if (imgFile.exists()) {
                    holder.firstimage!!.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(imgFile)
                        .centerCrop()
                        .into(holder.firstimage!!)
                } else {
                    holder.firstimage!!.visibility = View.GONE
                }
            } else {
                holder.firstimage!!.visibility = View.GONE
            }
        }
        return convertView!!
    }

    private class ViewHolder {
        var tittle: TextView? = null
        var content: TextView? = null
        var time: TextView? = null
        var image: ImageView? = null
        var firstimage: ImageView? = null
        var lyt_parent: RelativeLayout? = null
        var weekday: TextView? = null
        var dayofmonth: TextView? = null
        var monthyear: TextView? = null
        var year: TextView? = null
        var viewcategory: View? = null
    }

    private fun setFontsTypeface(holder: ViewHolder) {}

    private fun setFontsSize(holder: ViewHolder) {}
}
