/*
 * Click handler with an empty body, so clicks on the view have no effect.
 */
package app.notepad.catnotes

import android.view.View

class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
