/*
 * Marks the shown note as not encrypted and makes its content field editable again by enabling
 * focus, touch focus and clicks.
 */
package app.notepad.catnotes

import android.content.DialogInterface

class ReadableContentClickListener(private val activity: ActivityShowNote) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        activity.iscrypted = "0"
        activity.content!!.isFocusable = true
        activity.content!!.isFocusableInTouchMode = true
        activity.content!!.isClickable = true
    }
}
