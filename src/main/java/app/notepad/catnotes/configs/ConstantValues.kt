/*
 * Holds the app's log tag and a fixed advertising ID string constant.
 */
package app.notepad.catnotes.configs

object ConstantValues {
    const val APPTAG = "Bloodpressurediary"
    const val ZEROADID = "00000000-0000-0000-0000-000000000000"

}
