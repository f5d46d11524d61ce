/*
 * Shows a one-button info dialog through SwapdroidAlertDialog and provides small resource-lookup
 * helpers. ShowInfoDialog finds its icon by drawable name at run time and colors the dialog and
 * its buttons from the app's color resources. StringToResId, getColor and getDrawable wrap the
 * same kinds of lookup so callers can use them directly.
 */
package app.notepad.catnotes.progressbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.notepad.catnotes.R

object Dialogs {

    fun ShowInfoDialog(
        title: String?,
        message: String?,
        mContext: Context,
        activity: Activity,
        theicon: String?
    ) {
        // Each color goes from int to hex string and back; for an opaque black, 0xFF000000 becomes
        // "ff000000", which parseColor reads as AARRGGBB and returns the same value. Only the
        // negative button is shown, labelled with R.string.ok. The positive button is set up but
        // hidden, and the dialog is built with cancelling turned off.
        SwapdroidAlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .isMessageVisible(true)
            .setBackgroundColor(Color.parseColor("#" +
                    Integer.toHexString(ContextCompat.getColor(mContext, R.color.black))))
            .setNegativeBtnText(activity.resources.getString(R.string.ok))
            .isNegativeVisible(true)
            .setPositiveBtnBackground(Color.parseColor("#" +
                    Integer.toHexString(ContextCompat.getColor(mContext, R.color.daynightbutton))))
            .setPositiveBtnText(activity.resources.getString(R.string.ok))
            .isPositiveVisible(false)
            .setNegativeBtnBackground(Color.parseColor("#" +
                    Integer.toHexString(ContextCompat.getColor(mContext, R.color.daynightbutton))))
            .setAnimation(SwapdroidAnimation.POP)
            .isCancellable(false)
            .setIcon(
                mContext.resources.getIdentifier(
                    theicon,
                    "drawable",
                    mContext.packageName
                ),
                SwapdroidIcon.Visible
            )
            .OnNegativeClicked(object : SwapdroidAlertDialogListener {
                // The handler is empty, so pressing OK does nothing beyond what the dialog itself
                // does on a button press.
                override fun OnClick() {
                }
            })
            .build()

    }

        /**
         * getIdentifier looks up a drawable by its name and returns 0 when none has that name.
         */
        fun StringToResId(drw: String?, context: Context):Int {

            return context.resources.getIdentifier(
                drw,
                "drawable",
                context.packageName
            )
        }

        /**
         * A null theme is passed, so the color is read without resolving theme attributes.
         */
        fun getColor(context: Context, @ColorRes color: Int): Int {
            return ResourcesCompat.getColor(context.resources, color, null)
        }

        /**
         * Returns null when the lookup finds no drawable, so callers must handle that case.
         */
        fun getDrawable(context: Context, @DrawableRes drawable: Int): Drawable? {
            return ResourcesCompat.getDrawable(context.resources, drawable, null)
        }



}
