/*
 * Keeps a font preview, its numeric label and the note's content text size in step with a seek bar
 * whose progress is an offset from a minimum size.
 */
package app.notepad.catnotes

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import app.notepad.catnotes.utils.Tools

class FontSizeSeekBarListener(private val textViewFontPreview:TextView, private val FONT_SIZE_MIN:Int, private val textViewFontSizeSeekBar:TextView, private val noteEdit: ActivityNoteEdit):
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 0 maps to FONT_SIZE_MIN; for example, a minimum of 10 and progress 8 give 18.
        textViewFontPreview.textSize= (FONT_SIZE_MIN + progress).toFloat()

        textViewFontSizeSeekBar.text = "" + (FONT_SIZE_MIN + progress)
        // The content size comes from Tools.getFontSize, not directly from the progress value.
        noteEdit.content.textSize = Tools.getFontSize(noteEdit).toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        Log.e("Seekbar" ,"tracking stopped")
    }
}
