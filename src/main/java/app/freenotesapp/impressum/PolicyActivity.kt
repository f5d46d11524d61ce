/*
 * Shows the privacy policy. onCreate inflates the layout through its binding, makes the layout's
 * toolbar the action bar with an up arrow and the pref_privacy title, and fills tvImpressum from
 * the privacy_policy_html string.
 */
package app.freenotesapp.impressum

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivitySynchelpBinding

/** The privacy policy page (activity_synchelp): a toolbar and the policy as HTML. */
class PolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySynchelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.pref_privacy)
        binding.tvImpressum.setHtml(getString(R.string.privacy_policy_html), null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this screen with finish(), so the screen that opened it shows again; every
        // other item goes to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
