/*
 * Stores the context passed to its constructor and does nothing else.
 */
package app.notepad.catnotes.pdfprint

import android.content.Context

class PrintPdfTools(context: Context) {

    private var mContext: Context? = null

    init {
        mContext = context

    }


}
