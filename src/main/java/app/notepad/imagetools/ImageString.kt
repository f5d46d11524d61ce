/*
 * Declares the same onSavedImage(String) signature as ImageSavedInterface, but as a separate type.
 */
package app.notepad.imagetools

interface ImageString {
    fun onSavedImage(theimagestring: String)
}
