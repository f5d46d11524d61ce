/*
 * Relative directory names for notes, audio, print, PDF and zip output. Six of the eight values
 * end with a slash, so a file name can follow them directly.
 */
package app.notepad.catnotes.configs

object FileDirectories {

    const val AUDIO_PATH_NEW = "NotesappAudio/"

    const val NOTES_DIRECTORY = "Catnotes/"

    const val NOTESTAG = "Catnotes"
    const val MAINTAG = "Catnotes/"
    const val NOTES_DIRECTORY_PRINT = "Catnotes/.print/"
    const val NOTES_PDF_DIR = "Catnotes/PDF/"
    const val NOTES_PDF_DIR_DOWNLOAD = "Catnotes/PDF/Download"
    const val NOTES_ZIPDIR = "CatnotesZipDir/"

}
