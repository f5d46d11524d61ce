/*
 * Keeps committed strokes in an off-screen white bitmap and the stroke being drawn in path. onDraw
 * paints the bitmap and then the live path, and on finger up the path is drawn into the bitmap
 * with the current paint and cleared. Brush size and colour changes apply to the live stroke and
 * later ones, never to strokes already committed.
 */
package app.notepad.drawnew

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A white canvas drawn on by touch with the current brush size and colour. */
class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
        strokeWidth = 10f
    }
    private var drawing: Bitmap? = null
    private var drawCanvas: Canvas? = null

    var brushSize: Float
        get() = paint.strokeWidth
        set(value) { paint.strokeWidth = value }

    var color: Int
        get() = paint.color
        set(value) { paint.color = value }

    /** A copy of what is drawn so far. */
    val bitmap: Bitmap
        get() = drawing!!.copy(Bitmap.Config.ARGB_8888, false)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val old = drawing
        // Each resize makes a fresh white bitmap and copies the old one into its top-left corner.
        // Strokes therefore survive a resize, but are cut off if the view shrinks.
        drawing = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.WHITE) }
        drawCanvas = Canvas(drawing!!)
        if (old != null) drawCanvas!!.drawBitmap(old, 0f, 0f, null)
    }

    override fun onDraw(canvas: Canvas) {
        drawing?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first pointer's coordinates are used; any other action returns false and draws
        // nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                drawCanvas?.drawPath(path, paint)
                // Resetting after the commit keeps onDraw from painting the same stroke twice.
                path.reset()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    fun clear() {
        path.reset()
        // Clears both the committed strokes and any stroke in progress.
        drawing?.eraseColor(Color.WHITE)
        invalidate()
    }
}
