/*
 * Provides two dialog helpers built on the platform AlertDialog. SwapdroidProgressBar keeps one
 * progress dialog in shared fields: showDialog builds it, updateMessageAndProgress changes its
 * text and bar, and hideDialog closes it. SwapdroidAlertDialog is configured through its Builder
 * and appears as soon as build() constructs it.
 */
package app.notepad.catnotes.progressbar

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** The progress dialog of Progressbar: icon, message and a bar, one at a time. */
object SwapdroidProgressBar {
    private var dialog: AlertDialog? = null
    private var text: TextView? = null
    private var bar: ProgressBar? = null

    fun showDialog(activity: Activity, message: String?, indeterminate: Boolean, icon: Int) {
        // Closes any dialog still showing, so only one exists at a time; the fields then point at
        // the new views.
        hideDialog()
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        val row = LinearLayout(activity).apply { gravity = Gravity.CENTER_VERTICAL }
        // An icon of 0 means none; only a non-zero resource is placed in front of the message.
        if (icon != 0) row.addView(ImageView(activity).apply { setImageResource(icon); setPadding(0, 0, pad, 0) })
        text = TextView(activity).apply { text = message }
        row.addView(text)
        // With max at 100, the progress passed to updateMessageAndProgress reads as a percentage.
        // In indeterminate mode the value is not shown.
        bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = indeterminate; max = 100 }
        layout.addView(row)
        layout.addView(bar)
        // The dialog is not cancellable, so only hideDialog or another showDialog closes it.
        dialog = AlertDialog.Builder(activity).setView(layout).setCancelable(false).show()
    }

    fun updateMessageAndProgress(message: String?, progress: Int) {
        // Does nothing until a dialog has been shown, because text and bar are still null.
        text?.text = message
        bar?.progress = progress
    }

    fun hideDialog() {
        // dismiss is called only on a dialog that is showing; the field is cleared either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}

/**
 * POP selects the platform's dialog window animation; without it, the window keeps its default.
 */
enum class SwapdroidAnimation { POP }

/**
 * Visible lets the builder's icon appear; Gone, the Builder's default, hides it.
 */
enum class SwapdroidIcon { Visible, Gone }

interface SwapdroidAlertDialogListener {
    fun OnClick()
}

/** A message dialog with up to two coloured buttons, built with its Builder. */
class SwapdroidAlertDialog private constructor(b: Builder) {
    /**
     * The constructor builds and shows the dialog, so calling build() is what makes it appear.
     */
    init {
        val builder = AlertDialog.Builder(b.activity).setTitle(b.title).setCancelable(b.cancellable)
        if (b.messageVisible) builder.setMessage(b.message)
        if (b.iconVisible == SwapdroidIcon.Visible && b.icon != 0) builder.setIcon(b.icon)
        // The positive button has no listener, so a tap only closes the dialog.
        if (b.positiveVisible) builder.setPositiveButton(b.positiveText, null)
        // The negative button runs the optional listener before the dialog closes.
        if (b.negativeVisible) builder.setNegativeButton(b.negativeText) { _, _ -> b.negativeListener?.OnClick() }
        val dialog = builder.create()
        b.background?.let { dialog.window?.setBackgroundDrawable(ColorDrawable(it)) }
        if (b.animation == SwapdroidAnimation.POP) dialog.window?.setWindowAnimations(android.R.style.Animation_Dialog)
        dialog.show()
        // Button colours are set after show(), because getButton returns null until the dialog has
        // been shown.
        b.positiveBackground?.let { dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setBackgroundColor(it) }
        b.negativeBackground?.let { dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setBackgroundColor(it) }
    }

    /**
     * By default the message and both buttons are visible, the dialog is cancellable, the icon is
     * hidden, and there is no animation or background colour. Each setter returns the builder for
     * chaining.
     */
    class Builder(val activity: Activity) {
        var title: String? = null; var message: String? = null; var messageVisible = true
        var background: Int? = null; var positiveBackground: Int? = null; var negativeBackground: Int? = null
        var positiveText: String? = null; var negativeText: String? = null
        var positiveVisible = true; var negativeVisible = true; var cancellable = true
        var animation: SwapdroidAnimation? = null; var icon = 0; var iconVisible = SwapdroidIcon.Gone
        var negativeListener: SwapdroidAlertDialogListener? = null

        fun setTitle(v: String?) = apply { title = v }
        fun setMessage(v: String?) = apply { message = v }
        fun isMessageVisible(v: Boolean) = apply { messageVisible = v }
        fun setBackgroundColor(v: Int) = apply { background = v }
        fun setPositiveBtnBackground(v: Int) = apply { positiveBackground = v }
        fun setNegativeBtnBackground(v: Int) = apply { negativeBackground = v }
        fun setPositiveBtnText(v: String?) = apply { positiveText = v }
        fun setNegativeBtnText(v: String?) = apply { negativeText = v }
        fun isPositiveVisible(v: Boolean) = apply { positiveVisible = v }
        fun isNegativeVisible(v: Boolean) = apply { negativeVisible = v }
        fun isCancellable(v: Boolean) = apply { cancellable = v }
        fun setAnimation(v: SwapdroidAnimation) = apply { animation = v }
        fun setIcon(v: Int, visible: SwapdroidIcon) = apply { icon = v; iconVisible = visible }
        fun OnNegativeClicked(l: SwapdroidAlertDialogListener) = apply { negativeListener = l }
        fun build() = SwapdroidAlertDialog(this)
    }
}
