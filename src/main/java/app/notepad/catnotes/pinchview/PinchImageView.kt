/*
 * Draws the picture through an image matrix built from two parts. The base part fits the picture
 * centred in the view and is recomputed by fit on every change; the user's zoom matrix goes on
 * top. Gestures only edit zoom and scale and then call fit, so resizes and new pictures keep the
 * current zoom.
 */
package app.notepad.catnotes.pinchview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** A picture fitted to the view that zooms with two fingers (1x to 5x) and pans with one; a double tap resets it. */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Holds only the user's pan and zoom, in view coordinates. scale mirrors this matrix's total
     * zoom factor so the limits can be checked.
     */
    private val zoom = Matrix()
    private var scale = 1f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the total zoom to between 1x and 5x and turns the result back into one step.
            // At 4x with a gesture factor of 1.5, the product 6 is clamped to 5, the step becomes
            // 1.25, and scale ends at 5.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 5f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            fit()
            return true
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // The reported distances are the old position minus the new one, so they are negated
            // to make the picture follow the finger.
            zoom.postTranslate(-dx, -dy)
            fit()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom.reset()
            scale = 1f
            fit()
            return true
        }
    })

    init {
        // MATRIX makes the view draw through imageMatrix, which fit sets; other scale types would
        // ignore it.
        scaleType = ScaleType.MATRIX
    }

    private fun fit() {
        val picture = drawable ?: return
        val matrix = Matrix()
        matrix.setRectToRect(RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        matrix.postConcat(zoom)
        imageMatrix = matrix
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Before the first layout the width is 0 and there is nothing to fit into. onSizeChanged
        // fits the picture once the view has a size.
        if (width > 0) fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        // Pan detection is skipped while a pinch runs, so two-finger movement does not also
        // scroll. Returning true keeps the rest of the gesture coming to this view.
        if (!scaler.isInProgress) gestures.onTouchEvent(event)
        return true
    }
}
