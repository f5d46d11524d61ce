/*
 * Makes every key on a pad the same size by changing the layout params each child gets when it is
 * inflated.
 */
package app.notepad.calculator3

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

/** A pad of equal keys, filled row by row into android:rowCount x android:columnCount cells. */
open class CalculatorPadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        super.generateLayoutParams(attrs).apply {
            // A size of zero with weight 1 on both axes lets GridLayout share the free space
            // evenly, so every cell gets the same width and height.
            width = 0
            height = 0
            rowSpec = spec(UNDEFINED, 1f)
            columnSpec = spec(UNDEFINED, 1f)
        }
}
