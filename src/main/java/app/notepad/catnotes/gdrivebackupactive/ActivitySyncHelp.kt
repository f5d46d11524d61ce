/*
 * Shows the Drive help page: a toolbar with an up arrow and the gdrive_help_text string rendered
 * as HTML in tvImpressum. Pressing up simply finishes the activity, which returns to the previous
 * screen.
 */
package app.notepad.catnotes.gdrivebackupactive

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivitySynchelpBinding

/** Help text of the Google Drive page. */
class ActivitySyncHelp : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySynchelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.gdrive_help_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvImpressum.setHtml(getString(R.string.gdrive_help_text), null)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
