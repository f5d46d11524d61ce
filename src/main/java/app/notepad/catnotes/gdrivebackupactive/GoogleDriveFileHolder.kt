package app.notepad.catnotes.gdrivebackupactive

/** A Drive file as the helper reports it. */
data class GoogleDriveFileHolder(var id: String = "", var name: String? = null, var mimeType: String? = null)
