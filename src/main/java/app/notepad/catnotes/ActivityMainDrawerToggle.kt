/*
 * Drawer toggle bound to the main activity's toolbar. Each time the drawer opens, it has the
 * activity refresh its drawer counter and hide the keyboard before the standard open handling
 * runs.
 */
package app.notepad.catnotes

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

class ActivityMainDrawerToggle(private val activity: ActivityMain, layout: DrawerLayout?, toolbar: Toolbar?) : ActionBarDrawerToggle(
    activity,
    layout,
    toolbar,
    R.string.navigation_drawer_open,
    R.string.navigation_drawer_close
) {
    override fun onDrawerOpened(drawerView: View) {
        activity.updateDrawerCounter()
        activity.hideKeyboard()
        super.onDrawerOpened(drawerView)
    }
}
