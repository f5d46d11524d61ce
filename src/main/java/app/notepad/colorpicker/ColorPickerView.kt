/*
 * Keeps the chosen colour as HSV in hsv and draws it as a square, saturation across and value
 * down, beside a vertical hue bar. Touches write hsv and notify onColorChangedListener, while
 * setting color only converts and redraws without notifying. The square and bar rectangles are
 * recomputed from the current size and padding on each draw and touch.
 */
package app.notepad.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A colour chooser: a saturation/value square and a hue bar, both changed by touch. */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    var onColorChangedListener: OnColorChangedListener? = null
    /**
     * Hue is in degrees from 0 to 360, then saturation and value from 0 to 1; the starting colour
     * is pure red.
     */
    private val hsv = floatArrayOf(0f, 1f, 1f)
    private val density = resources.displayMetrics.density
    private val hueWidth = 28 * density
    private val gap = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val marker = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2 * density }
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture, so a drag that starts in the square
     * keeps setting saturation and value even over the bar.
     */
    private var onHueBar = false

    /**
     * Reads go through Color.HSVToColor, which gives an opaque colour, so alpha is never kept.
     */
    var color: Int
        get() = Color.HSVToColor(hsv)
        set(value) {
            Color.colorToHSV(value, hsv)
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 280 by 220 dp unless the parent's spec says otherwise.
        setMeasuredDimension(resolveSize((280 * density).toInt(), widthMeasureSpec), resolveSize((220 * density).toInt(), heightMeasureSpec))
    }

    private fun square() = RectF(paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight - hueWidth - gap, (height - paddingBottom).toFloat())

    private fun hueBar() = RectF(width - paddingRight - hueWidth, paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())

    override fun onDraw(canvas: Canvas) {
        val sq = square()
        val hue = hueBar()
        val pure = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
        // A vertical white-to-black gradient is multiplied by a horizontal white-to-hue one. This
        // gives white at top left, the pure hue at top right and black along the bottom.
        paint.shader = ComposeShader(
            LinearGradient(sq.left, sq.top, sq.left, sq.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
            LinearGradient(sq.left, sq.top, sq.right, sq.top, Color.WHITE, pure, Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY)
        canvas.drawRect(sq, paint)
        // Hues run from 360 down to 0 in steps of 60, spread evenly from top to bottom. This
        // matches the marker and touch mapping, where the top is 360 and the bottom is 0.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(360f - it * 60f, 1f, 1f)) }
        paint.shader = LinearGradient(hue.left, hue.top, hue.left, hue.bottom, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(hue, paint)
        paint.shader = null
        // The circle is black on bright colours and white on dark ones, so it stays visible.
        marker.color = if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
        canvas.drawCircle(sq.left + hsv[1] * sq.width(), sq.top + (1 - hsv[2]) * sq.height(), 6 * density, marker)
        marker.color = Color.BLACK
        // A hue of 180 puts the bar marker halfway down.
        val y = hue.top + (1 - hsv[0] / 360f) * hue.height()
        canvas.drawRect(hue.left - 2 * density, y - 2 * density, hue.right + 2 * density, y + 2 * density, marker)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The boundary between square and bar sits in the middle of the gap between them.
        if (event.action == MotionEvent.ACTION_DOWN) onHueBar = event.x > hueBar().left - gap / 2
        // Up, cancel and other actions are consumed without changing the colour.
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return true
        if (onHueBar) {
            val hue = hueBar()
            hsv[0] = (360f * (1 - (event.y - hue.top) / hue.height())).coerceIn(0f, 360f)
        } else {
            val sq = square()
            // With a square 200 pixels wide, a touch 50 pixels from its left edge gives saturation
            // 0.25; touches outside are clamped to the edges.
            hsv[1] = ((event.x - sq.left) / sq.width()).coerceIn(0f, 1f)
            hsv[2] = (1 - (event.y - sq.top) / sq.height()).coerceIn(0f, 1f)
        }
        invalidate()
        onColorChangedListener?.onColorChanged(color)
        return true
    }
}
