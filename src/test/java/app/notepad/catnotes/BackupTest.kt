package app.notepad.catnotes

import android.view.View
import app.notepad.catnotes.gdrivebackupactive.ActivityGdrive
import app.notepad.catnotes.localbackup.LocalBackupActivity
import app.notepad.catnotes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupTest {

    @Test
    fun screensOpen() {
        val local = Robolectric.buildActivity(LocalBackupActivity::class.java).setup().get()
        assertNotNull(local.findViewById<View>(R.id.button_export))
        val gdrive = Robolectric.buildActivity(ActivityGdrive::class.java).setup().get()
        assertEquals(View.VISIBLE, gdrive.findViewById<View>(R.id.sign_in_button).visibility)
    }
}
