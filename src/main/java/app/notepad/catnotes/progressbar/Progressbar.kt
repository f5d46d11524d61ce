/*
 * Wraps SwapdroidProgressBar for an Activity. showProgressDialog opens the dialog and starts a
 * timed fill from 0 to 100 that closes the dialog when it finishes. showOnlyProgressDialog opens
 * the dialog at 0 and leaves closing it to hideProgressdialog. currentProgress lives in the
 * companion object, so every instance shares it, and starting either dialog resets it to 0.
 */
package app.notepad.catnotes.progressbar

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs

class Progressbar(context: Activity) {
    private val mContext = context
    private val prefs: Prefs = Prefs(context)


    fun showProgressDialog(message: String?, theicon: String?) {
        SwapdroidProgressBar.showDialog(
            mContext,
            message,
            false,
            mContext.resources.getIdentifier(theicon,
                "drawable",
                mContext.packageName))

        SwapdroidProgressBar.updateMessageAndProgress(message, 0)

        // Resetting the counter before progress() keeps a count left over from an earlier run from
        // shortening this one.
        currentProgress = 0
        progress()

    }

    fun showOnlyProgressDialog(message: String?, theicon: String?){
        SwapdroidProgressBar.showDialog(mContext,
            message,
            true,
            R.drawable.alert_icon)
            
        SwapdroidProgressBar.updateMessageAndProgress(message, 0)
        currentProgress = 0
    }

    // advances the progress by one percent every 50 ms until it reaches 100
    fun progress() {
        if (currentProgress < 100) {
            // The counter goes up before the step is posted, so the first update, 50 ms later,
            // shows 1%. After 100 steps, about 5 seconds, it reaches 100. The no-argument Handler
            // binds to the calling thread's Looper, so this must run on a thread that has one,
            // such as the main thread.
            currentProgress++
            Handler().postDelayed( {
                SwapdroidProgressBar.updateMessageAndProgress(
                    "$currentProgress% Progress Done.",
                    currentProgress
                )
                // Each step schedules the next only after it runs, so at most one step per chain
                // is pending at a time.
                if (currentProgress == 100) {
                    SwapdroidProgressBar.hideDialog()
                }
                else progress()
            },50)

        }
    }

    fun hideProgressdialog(){
        SwapdroidProgressBar.hideDialog()
    }


    /**
     * Returns 0 when no drawable has the given name.
     */
    fun StringToResId(drw: String?, context: Context):Int {
        return context.resources.getIdentifier(
            drw,
            "drawable",
            context.packageName
        )
    }

    fun getColor(context: Context, @ColorRes color: Int): Int {
        return ResourcesCompat.getColor(context.resources, color, null)
    }

    fun getDrawable(context: Context, @DrawableRes drawable: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, drawable, null)
    }

    companion object {
        private var currentProgress: Int = 0;
    }
}
