package app.notepad.calculator3

import android.content.Context
import android.util.AttributeSet

/** The pad of digits, decimal point and equals. */
class CalculatorNumericPadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CalculatorPadLayout(context, attrs)
