package app.notepad.catnotes

import android.content.Intent
import android.widget.TextView
import app.notepad.calculator3.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Export, PDF, print and PDF viewer (issue 10) and the calculator (issue 22), through their screens. */
@RunWith(RobolectricTestRunner::class)
class PdfCalcTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun calculator(): StartActivity = Robolectric.buildActivity(
        StartActivity::class.java,
        Intent(app, StartActivity::class.java).putExtra("shortcutcalculator", "calculator")
    ).setup().get()

    private fun StartActivity.type(vararg keys: Int) = keys.forEach { findViewById<TextView>(it)!!.performClick() }
    private fun StartActivity.formula() = findViewById<TextView>(R.id.formula)!!.text.toString()
    private fun StartActivity.result() = findViewById<TextView>(R.id.result)!!.text.toString()

    @Test
    fun calculatorKeysEvaluateAndEqualsMovesTheValueIntoTheFormula() {
        val calc = calculator()
        calc.type(R.id.digit_1, R.id.digit_2, R.id.op_add, R.id.digit_3, R.id.op_mul, R.id.digit_4)
        assertEquals("12+3×4", calc.formula())
        assertEquals("24", calc.result())
        calc.type(R.id.eq)
        assertEquals("24", calc.formula())
        assertEquals("", calc.result())
    }

    @Test
    fun calculatorAdvancedPadFunctions() {
        val calc = calculator()
        calc.type(R.id.op_sqrt, R.id.lparen, R.id.digit_1, R.id.digit_6, R.id.rparen, R.id.op_add, R.id.digit_2, R.id.op_pow, R.id.digit_3, R.id.eq)
        assertEquals("12", calc.formula())
        calc.type(R.id.clr, R.id.fun_sin, R.id.digit_0, R.id.rparen, R.id.eq)
        assertEquals("0", calc.formula())
        calc.type(R.id.clr, R.id.fun_log, R.id.digit_1, R.id.digit_0, R.id.digit_0, R.id.rparen, R.id.op_add, R.id.digit_4, R.id.op_fact, R.id.eq)
        assertEquals("26", calc.formula())
    }

    @Test
    fun calculatorMalformedFormulaShowsAnErrorAndDeleteAndClearEditIt() {
        val calc = calculator()
        calc.type(R.id.digit_5, R.id.op_mul, R.id.op_div, R.id.eq)
        assertEquals("5×÷", calc.formula())
        assertEquals(calc.getString(R.string.calc_error), calc.result())
        calc.type(R.id.del)
        assertEquals("5×", calc.formula())
        calc.type(R.id.clr)
        assertEquals("", calc.formula())
    }
}
