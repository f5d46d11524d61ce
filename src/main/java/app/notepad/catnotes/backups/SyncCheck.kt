/*
 * Callback that reports, through a nullable flag, whether sync or restore work finished.
 */
package app.notepad.catnotes.backups

/*
On Work done
 */
interface SyncCheck {

    fun onSynckBackupRestoreDone(syncvalue: Boolean?)

    fun onSynckDone(syncvalue : Boolean?)

}
