/*
 * Keeps one colour int under the preference key and shows it as a 32dp swatch in the row's widget
 * frame. A click opens ColorPickerDialog with the current value. A picked colour is stored only if
 * the change listener accepts it, and then the row is rebound to repaint the swatch.
 */
package app.notepad.colorpicker

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

/** A preference whose colour, picked in [ColorPickerDialog], is stored as an int under its key. */
class ColorPickerPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {

    private var value = Color.BLACK

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        val given = a.peekValue(index)
        // A string default such as "#FF0000" is parsed as a colour. Otherwise the default is read
        // as a colour resource or literal, or black if absent.
        return if (given?.type == TypedValue.TYPE_STRING) Color.parseColor(given.string.toString()) else a.getColor(index, Color.BLACK)
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A persisted colour wins over the default, and a default that is not an Int falls back to
        // black. Persisting right away makes the key exist from the first bind.
        value = getPersistedInt(defaultValue as? Int ?: Color.BLACK)
        persistInt(value)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val frame = holder.findViewById(android.R.id.widget_frame) as? ViewGroup ?: return
        val size = (32 * context.resources.displayMetrics.density).toInt()
        // Rows are rebound, so old swatches are removed before a new one is added.
        frame.removeAllViews()
        frame.addView(ColorPickerPanelView(context).also { it.color = value }, size, size)
        frame.visibility = View.VISIBLE
    }

    override fun onClick() {
        ColorPickerDialog(context, value) { color ->
            if (callChangeListener(color)) {
                value = color
                persistInt(color)
                notifyChanged()
            }
        }.show()
    }
}
