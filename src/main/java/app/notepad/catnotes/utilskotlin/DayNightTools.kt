/*
 * Reports whether the context's current configuration has night mode switched on, reading only the
 * night bits of uiMode.
 */
package app.notepad.catnotes.utilskotlin

import android.content.Context
import android.content.res.Configuration

class DayNightTools(private val _context: Context) {

    fun NightModeActive(): Boolean? {
        // Undefined night bits fall back to false, so null is never actually returned.
        return when (_context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

}
