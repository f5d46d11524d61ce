/*
 * Holds a context reference and nothing else, offering no behaviour.
 */
package app.notepad.catnotes.videoplay

import android.content.Context

class videoplay(context: Context) {

    private var mContext: Context = context

}
