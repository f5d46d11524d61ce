/*
 * Shows the settings screen. It sets the toolbar as the action bar with an up arrow and title,
 * loads the user's header picture when one is stored, and adds SettingsFragment to its container.
 */
package app.notepad.catnotes.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs
import com.bumptech.glide.Glide
import java.io.File

/** The settings screen: a toolbar, the header picture and [SettingsFragment]. */
class SetPreferenceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_preference)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.main_menu_settings)
        val header = File(Prefs(this).userHeaderImage ?: "")
        // The picture loads only when the stored path names an existing regular file; otherwise
        // the layout's own header stays.
        if (header.isFile) {
            Glide.with(this).load(header).centerCrop().into(findViewById<ImageView>(R.id.head_imageview))
        }
        if (savedInstanceState == null) {
            // Added only on a first start; after recreation the fragment manager restores the
            // existing fragment.
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
