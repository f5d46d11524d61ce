/*
 * Seek bar listener for the font size dialog on the screen that shows a note. Each move updates
 * the dialog's preview text and size label from the progress, then resizes the activity's content
 * view. It needs the same minimum the seek bar was set up with, so that progress 0 maps to that
 * minimum. The activity's content view must already exist, because it is dereferenced with !!.
 */
package app.notepad.catnotes

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import app.notepad.catnotes.utils.Tools

class FontSizeSeekBarListenerShowNote(
    private val textViewFontPreview: TextView,
    private val fontSizeMin: Int,
    private val textViewFontSizeSeekBar: TextView,
    private val activity: ActivityShowNote
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress starts at zero, so the shown size is offset by the minimum, e.g. min 12 and
        // progress 4 gives 16.
        textViewFontPreview.textSize = (fontSizeMin + progress).toFloat()
        textViewFontSizeSeekBar.text = "" + (progress + fontSizeMin)
        // The note body takes its size from Tools rather than from the progress value directly.
        activity.content!!.textSize = Tools.getFontSize(activity).toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        Log.e("Seekbar", "tracking stopped")
    }
}
