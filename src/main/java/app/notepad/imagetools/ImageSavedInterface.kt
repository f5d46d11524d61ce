/*
 * Declares one callback, onSavedImage, that takes a single String.
 */
package app.notepad.imagetools

interface ImageSavedInterface {
    fun onSavedImage(theimagestring:String)
}
