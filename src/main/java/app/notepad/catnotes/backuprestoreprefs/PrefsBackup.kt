/*
 * Copies the app's default shared preferences XML file into an app-specific external folder and
 * reads that copy back into the default preferences. The backup is a raw byte copy of the file.
 * The restore parses the XML and puts each supported entry back through a preferences editor.
 * restartApp schedules the main activity to open one second later and then kills the current
 * process.
 */
package app.notepad.catnotes.backuprestoreprefs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.preference.PreferenceManager
import app.notepad.catnotes.ActivityMain
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Simple backup helper to store / restore a user's preferences.
 */
class PrefsBackup(private val mContext: Context) {
    /**
     * Backup the user prefs file, and write it to externalFileDir
     */
    fun backupUserPrefs() {
        // The path climbs from filesDir to the sibling shared_prefs folder, where the default
        // preferences file is named after the package: a package name p gives p_preferences.xml.
        val sharedPreferencesFile = File(mContext.filesDir, "../shared_prefs/"
                + mContext.packageName + "_preferences.xml")
        val sdcard = File(mContext.getExternalFilesDir("Catnotes/"), "preferenceBackup.xml")

        // An older backup is deleted and an empty file is made again. If creating it fails, that
        // is only logged, and the copy below still opens the file for writing.
        if (sdcard.exists()) {
            sdcard.delete()
            //try and create the file
            try {
                sdcard.createNewFile()
            } catch (e: Exception) {
                if (e.message != null) {
                    Log.e("Catnotes/", e.message!!)
                }
            }

        }
        // All bytes of the preferences file go through file channels in one transfer. Any error,
        // such as a missing preferences file, is printed and logged, and the caller is not told.
        try {
            val src = FileInputStream(sharedPreferencesFile).channel
            val dst = FileOutputStream(sdcard).channel
            dst.transferFrom(src, 0, src.size())
            src.close()
            dst.close()
        } catch (e: Exception) {
            val message = e.message
            e.printStackTrace()
            if (message != null) {
                Log.e("Catnotes/", message)
            }
        }

    }

    /**
     * Restore user prefs from prefsFile back into the default sharedPreferences
     */
    fun restoreUserPrefs(): Boolean {
        // This is the same path that backupUserPrefs writes to.
        val prefsFile = File(mContext.getExternalFilesDir("Catnotes/"), "preferenceBackup.xml")

        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
            val prefsFileis = FileInputStream(prefsFile)

            val xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(prefsFileis)
            // Walks the direct children of the root element; text and whitespace nodes between
            // entries fail the element check and are skipped.
            var xmlelem: Node? = xmlDoc.documentElement.firstChild

            val editor = prefs.edit()
            while (xmlelem != null) {
                if (xmlelem.nodeType == Node.ELEMENT_NODE) {
                    val xml = xmlelem as Element
                    val elem = xml.nodeName
                    val name = xml.getAttribute("name")
                    // Only string and boolean entries are restored. A string takes the element's
                    // text and a boolean takes its value attribute; any other element, such as
                    // int, never reaches the editor.
                    if (elem == "string") {
                        val value = xml.textContent
                        editor.putString(name, value)
                    } else if (elem == "boolean") {
                        // Anything other than the exact text true becomes false, including a
                        // missing attribute.
                        val value = xml.getAttribute("value") == "true"
                        editor.putBoolean(name, value)
                    }
                }
                xmlelem = xmlelem.nextSibling
            }
            // Entries are only added or overwritten, so keys that exist now but are absent from
            // the backup are kept.
            editor.apply()
            return true
        } catch (e: Exception) {
            val msg = e.message
            e.printStackTrace()
            Toast.makeText(mContext, "Failed to restore user prefs from " + prefsFile.absolutePath + " - " + msg, Toast.LENGTH_SHORT).show()
        }

        return false
    }

    /**
     * Force this app to restart
     */
    fun restartApp() {
        // The RTC alarm fires 1000 ms from now in wall-clock time without waking the device and
        // opens ActivityMain. SIGKILL then ends this process, so no code after this call runs.
        val mgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                PendingIntent.getActivity(mContext, 0, Intent(mContext, ActivityMain::class.java), 0))
        Process.sendSignal(Process.myPid(), Process.SIGNAL_KILL)
    }
}
