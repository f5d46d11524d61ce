/*
 * Puts FragmentLocalBackup straight into the activity's content view and adds an up arrow to the
 * action bar; the arrow closes the activity.
 */
package app.notepad.catnotes.localbackup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.fragment.FragmentLocalBackup

/** The drawer's local backup page: hosts FragmentLocalBackup (zip export and import). */
class LocalBackupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on a first start. After recreation the fragment manager
        // restores the existing fragment and its state, and a replace here would swap it for a
        // fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentLocalBackup()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
