/*
 * Formats epoch-millisecond timestamps as strings, and converts one string form back, using
 * SimpleDateFormat with the device's default locale and time zone. Some methods take their pattern
 * from the user's Prefs.dateFormat and others use fixed patterns. One method first turns that
 * preference into a locale-specific pattern. Each call builds its own formatter, so no formatter
 * is shared between callers.
 */
package app.notepad.catnotes.dateutils

import android.content.Context
import android.os.Build
import android.text.format.DateFormat

import app.notepad.catnotes.prefs.Prefs

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FileDateUtil {

    /**
     * Uses the stored preference pattern as given; a malformed pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    fun getModifiedDate(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        val format = SimpleDateFormat(prefs.dateFormat)
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    fun getExportDate(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        val format: SimpleDateFormat
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            format = SimpleDateFormat("dd-MM-yyyy")
        } else {
            format = SimpleDateFormat("dd-MM-yyyy")
        }
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    fun getDateWeekDay(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        val format = SimpleDateFormat("EE")
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    fun getDayofMonth(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        val format = SimpleDateFormat("dd")
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    fun getMonthYear(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        // MMMM yields only the full month name in the default locale, with no year.
        val format = SimpleDateFormat("MMMM")
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    fun getYear(modified: Long, context: Context): String {
        val prefs = Prefs(context)
        val format: SimpleDateFormat
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            format = SimpleDateFormat("yyyy")
        } else {
            format = SimpleDateFormat("yyyy")
        }
        val date = Date()
        date.time = modified
        return format.format(date)
    }

    /**
     * Unlike the two-argument overload, this treats the preference as a skeleton and lets
     * getDateFormat reorder it for the given locale.
     */
    fun getModifiedDate(locale: Locale, modified: Long, context: Context): String {
        return SimpleDateFormat(getDateFormat(locale, context)).format(Date(modified))
    }

    fun getDateFormat(locale: Locale, context: Context): String {
        return DateFormat.getBestDateTimePattern(locale, Prefs(context).dateFormat)
    }

    /**
     * Strips the time of day by formatting to year-month-day and parsing that back, so a timestamp
     * at 14:30 returns the milliseconds of 00:00 on the same day in the default time zone.
     */
    @Throws(ParseException::class)
    fun getDateWithoutTime(datelong: Long): Long {
        val date = Date(datelong)
        val dateformat = SimpleDateFormat("yyyy-MM-dd")
        val strdate = dateformat.format(date)
        return dateformat.parse(strdate).time
    }


    /**
     * Parses a two-digit day, two-digit month and four-digit year joined by hyphens into epoch
     * milliseconds at local midnight; input that cannot be parsed from its start raises
     * ParseException.
     */
    @Throws(ParseException::class)
    fun StringDateToTime(thedate: String): Long {
        val format = SimpleDateFormat("dd-MM-yyyy")
        val date = format.parse(thedate)
        val calendar = Calendar.getInstance()

        calendar.setTime(date)

        return calendar.getTimeInMillis()
    }

}
