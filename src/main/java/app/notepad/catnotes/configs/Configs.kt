/*
 * Holds app-wide constants plus two mutable ad flags shared as process-wide singleton state.
 */
package app.notepad.catnotes.configs

object Configs {
    const val GDRIVE_DATABASENAME="NotesAppDatabase"



    const val REMINDER_NONE = "reminder_none"
    var readyForAds = false

    @JvmField
    var showPersonalizedAds = false

}
