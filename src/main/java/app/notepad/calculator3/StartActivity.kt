/*
 * A calculator screen. onCreate picks one of three layouts, binds the shared display and makes
 * every Button a key. onClick edits the formula at its selection and then shows evaluate's result.
 * evaluate maps the pad symbols to exp4j syntax and adds its own factorial and square-root
 * operators. It returns a rounded plain decimal string, or null when the formula has no finite
 * value.
 */
package app.notepad.calculator3

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityCalculatorLandBinding
import app.notepad.catnotes.databinding.ActivityCalculatorPortBinding
import app.notepad.catnotes.databinding.ActivityCalculatorTabletPortBinding
import app.notepad.catnotes.databinding.DisplayBinding
import net.objecthunter.exp4j.ExpressionBuilder
import net.objecthunter.exp4j.operator.Operator
import java.math.BigDecimal
import java.math.RoundingMode

/** Calculator: the pads type into the formula, the result line shows its value, = moves it into the formula. */
class StartActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var display: DisplayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is checked before screen size, so a large tablet held sideways gets the
        // landscape layout; the tablet portrait layout is used only from a smallest width of
        // 600dp.
        val root: ViewGroup = when {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                ActivityCalculatorLandBinding.inflate(layoutInflater).root
            resources.configuration.smallestScreenWidthDp >= 600 ->
                ActivityCalculatorTabletPortBinding.inflate(layoutInflater).root
            else -> ActivityCalculatorPortBinding.inflate(layoutInflater).root
        }
        setContentView(root)
        // All three layouts must contain R.id.display; otherwise the !! throws before any key is
        // wired.
        display = DisplayBinding.bind(root.findViewById<View>(R.id.display)!!)
        listenToKeys(root)
    }

    private fun listenToKeys(view: View) {
        // Walks the whole view tree, so every Button in the layout becomes a key; this is what
        // makes the Button casts in onClick hold.
        if (view is Button) view.setOnClickListener(this)
        if (view is ViewGroup) for (i in 0 until view.childCount) listenToKeys(view.getChildAt(i))
    }

    override fun onClick(key: View) {
        val formula = display.formula
        val text = formula.text!!
        val start = formula.selectionStart.coerceIn(0, text.length)
        // The end is clamped to at least start, so the replace and delete calls below always get
        // an ordered range inside the text.
        val end = formula.selectionEnd.coerceIn(start, text.length)
        when (key.id) {
            R.id.eq -> {
                val value = evaluate(text.toString())
                if (value == null) {
                    display.result.setText(R.string.calc_error)
                } else {
                    formula.setText(value)
                    formula.setSelection(value.length)
                    display.result.setText("")
                }
                return
            }
            R.id.clr -> text.clear()
            // With a selection, Del removes the selection; without one it removes the character
            // before the cursor, and at position 0 it does nothing.
            R.id.del -> if (end > start) text.delete(start, end) else if (start > 0) text.delete(start - 1, start)
            R.id.fun_sin, R.id.fun_cos, R.id.fun_tan, R.id.fun_ln, R.id.fun_log ->
                text.replace(start, end, "${(key as Button).text}(")
            else -> text.replace(start, end, (key as Button).text)
        }
        // After every key except =, the result line shows the current value, or stays blank while
        // the formula cannot be evaluated.
        display.result.setText(evaluate(text.toString()) ?: "")
    }

    companion object {
        private val factorial = object : Operator("!", 1, true, PRECEDENCE_POWER + 1) {
            override fun apply(vararg args: Double): Double {
                // Accepts only whole numbers from 0 to 170, the range whose factorial still fits
                // in a double; anything else throws, and evaluate turns that into null. The fold
                // starts at 1.0, so 0! and 1! give 1 and 5! gives 120.
                require(args[0] >= 0 && args[0] <= 170 && args[0] == Math.floor(args[0]))
                return (2..args[0].toInt()).fold(1.0) { f, i -> f * i }
            }
        }
        /**
         * A prefix operator: √9 becomes #9 and evaluates to 3.
         */
        private val squareRoot = object : Operator("#", 1, false, PRECEDENCE_POWER + 1) {
            override fun apply(vararg args: Double) = Math.sqrt(args[0])
        }

        /** The value of a formula as the pads type it (× ÷ − √ ! π, ln and log), or null when it has none. */
        fun evaluate(formula: String): String? = try {
            val expression = formula.replace('×', '*').replace('÷', '/').replace('−', '-').replace('√', '#')
                .replace("log(", "log10(").replace("ln(", "log(")
            val value = ExpressionBuilder(expression).operator(factorial, squareRoot).build().evaluate()
            if (value.isNaN() || value.isInfinite()) null
            else BigDecimal(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            null
        }
    }
}
