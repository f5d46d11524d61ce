/*
 * Keeps the soft keyboard from opening when the display line gets focus, while the view keeps the
 * cursor and selection that the pad keys edit.
 */
package app.notepad.calculator3

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A line of the calculator's display; it is typed into from the pads, not the soft keyboard. */
class CalculatorEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        showSoftInputOnFocus = false
    }
}
