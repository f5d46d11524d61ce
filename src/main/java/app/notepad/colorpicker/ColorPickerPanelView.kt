/*
 * Draws a rectangle filled with color and a grey outline one density-independent pixel wide;
 * setting color redraws it.
 */
package app.notepad.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A framed swatch showing one colour. */
class ColorPickerPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val fill = Paint()
    private val frame = Paint().apply { style = Paint.Style.STROKE; color = Color.GRAY; strokeWidth = resources.displayMetrics.density }

    var color: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        fill.color = color
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fill)
        // The stroke is centred on its rectangle, so insetting by half the stroke width keeps the
        // whole outline inside the view.
        canvas.drawRect(frame.strokeWidth / 2, frame.strokeWidth / 2, width - frame.strokeWidth / 2, height - frame.strokeWidth / 2, frame)
    }
}
