/*
 * Builds the colour dialog and keeps its three views in step. Dragging in ColorPickerView updates
 * the new-colour panel and the hex field, while typing a full hex value moves the picker. The old
 * panel keeps initialColor for comparison, and only OK reports the picker's colour.
 */
package app.notepad.colorpicker

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ColorpickerBinding

/** The colour picker dialog (colorpicker layout): OK hands the chosen colour to [onColorPicked]. */
class ColorPickerDialog(private val context: Context, private val initialColor: Int, private val onColorPicked: (Int) -> Unit) {

    fun show(): AlertDialog {
        val binding = ColorpickerBinding.inflate(LayoutInflater.from(context))
        // fromPicker is true while the picker writes the hex field, so the text watcher does not
        // feed the picker's own colour back into it. That feedback would reset the hue of greys
        // and blacks to 0.
        var fromPicker = false
        binding.colorPickerView.color = initialColor
        binding.oldColorPanel.color = initialColor
        binding.newColorPanel.color = initialColor
        binding.hexVal.setText(toHex(initialColor))
        binding.colorPickerView.onColorChangedListener = ColorPickerView.OnColorChangedListener { color ->
            binding.newColorPanel.color = color
            fromPicker = true
            binding.hexVal.setText(toHex(color))
            fromPicker = false
        }
        binding.hexVal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                val hex = text.toString().removePrefix("#")
                // Only 6 or 8 digits are applied, so partial input while typing is ignored.
                // Non-hex characters make parseColor throw, and the exception is swallowed.
                if (!fromPicker && (hex.length == 6 || hex.length == 8)) {
                    try {
                        binding.colorPickerView.color = Color.parseColor("#$hex")
                        // The panel takes the picker's colour after the HSV round trip, which is
                        // always opaque, so alpha typed in an 8-digit value is dropped.
                        binding.newColorPanel.color = binding.colorPickerView.color
                    } catch (ignored: IllegalArgumentException) {
                    }
                }
            }
        })
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> onColorPicked(binding.colorPickerView.color) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Drops alpha and pads to six digits: 0xFF0000FF gives "0000FF".
     */
    private fun toHex(color: Int) = String.format("%06X", 0xFFFFFF and color)
}
