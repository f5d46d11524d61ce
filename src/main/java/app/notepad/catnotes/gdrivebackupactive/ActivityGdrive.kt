/*
 * Screen for linking an account and running Drive backup and restore. onCreate builds sign-in
 * options that ask for the email and the Drive file scope, wires every button, and shows the state
 * of the last signed-in account. The transfers run in BackupServiceGDrive and
 * RecoveryServiceGDrive, which are started as foreground services; this screen only reports that
 * they have begun. Sign-in goes through Google's client when Play services are present and through
 * LocalSignIn otherwise, and both paths end in updateUI.
 */
package app.notepad.catnotes.gdrivebackupactive

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ContentGdriveBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.localserver.LocalSignIn
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import java.io.File

/** The drawer's Google Drive page: sign in/out, backup and restore through the two services. */
class ActivityGdrive : AppCompatActivity() {
    private lateinit var binding: ContentGdriveBinding
    private lateinit var prefs: Prefs
    private lateinit var gso: GoogleSignInOptions
    private lateinit var client: GoogleSignInClient

    /**
     * Registered in a property initializer so it exists before the activity starts, as the result
     * API requires. The returned intent is decoded into either an account or a failure message.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        GoogleSignIn.getSignedInAccountFromIntent(result.data)
            .addOnSuccessListener { updateUI(it) }
            .addOnFailureListener { binding.status.setText(R.string.gdrive_sign_in_failed) }
    }

    // Google's sign-in needs Play services; without them (as under the host) a local stand-in account signs in
    private val playServices: Boolean
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates content_gdrive, sets it as the content view, and returns the generated
        // ContentGdriveBinding in one step.
        binding = DataBindingUtil.setContentView(this, R.layout.content_gdrive)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        prefs = Prefs(this)
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().requestScopes(Scope(DriveScopes.DRIVE_FILE)).build()
        client = GoogleSignIn.getClient(this, gso)

        binding.signInButton.setOnClickListener {
            // The local path returns an account immediately, so it goes straight to updateUI
            // without the result launcher.
            if (playServices) signIn.launch(client.signInIntent) else updateUI(LocalSignIn.signIn(this, gso))
        }
        binding.signOutButton.setOnClickListener { signOut() }
        binding.buttonSendData.setOnClickListener {
            // Android expects a service started this way to call startForeground within a few
            // seconds.
            ContextCompat.startForegroundService(this, Intent(this, BackupServiceGDrive::class.java))
            binding.status.setText(R.string.gdrive_backup_started)
        }
        binding.buttonGetData.setOnClickListener {
            AlertDialog.Builder(this).setTitle(R.string.gdrive_restore).setMessage(R.string.gdrive_restore_question)
                .setPositiveButton(R.string.ok) { _, _ ->
                    ContextCompat.startForegroundService(this, Intent(this, RecoveryServiceGDrive::class.java))
                    binding.status.setText(R.string.gdrive_restore_started)
                }
                .setNegativeButton(R.string.cancel, null).show()
        }
        // The saved value is set before the listener is attached, so loading it does not write it
        // back.
        binding.btnUpdatedb.isChecked = prefs.updateDBAlways
        binding.btnUpdatedb.setOnCheckedChangeListener { _, checked -> prefs.updateDBAlways = checked }
        // The row button toggles the switch, which fires the listener above and so saves the
        // preference as well.
        binding.buttonUpdateDb.setOnClickListener { binding.btnUpdatedb.toggle() }
        binding.buttonClearEverything.setOnClickListener {
            AlertDialog.Builder(this).setTitle(R.string.gdrive_clear_everything).setMessage(R.string.gdrive_clear_question)
                .setPositiveButton(R.string.ok) { _, _ -> clearEverything() }
                .setNegativeButton(R.string.cancel, null).show()
        }
        binding.helpButton.setOnClickListener { startActivity(Intent(this, ActivitySyncHelp::class.java)) }
        // The initial state comes from GoogleSignIn's last account, whichever sign-in path is in
        // use.
        updateUI(GoogleSignIn.getLastSignedInAccount(this))
    }

    private fun signOut() {
        if (playServices) client.signOut() else LocalSignIn.signOut(this)
        updateUI(null)
    }

    // forgets the account, the Drive file id and the local zip copy
    private fun clearEverything() {
        // Revoking goes through Play services only and is requested without waiting for its result
        // before signing out.
        if (playServices) client.revokeAccess()
        signOut()
        prefs.gdriveFileID = ""
        prefs.updateDBAlways = false
        binding.btnUpdatedb.isChecked = false
        // The local zip sits in CatnotesZipDir under the app's external files directory. delete
        // just returns false if the file is not there.
        File(getExternalFilesDir("CatnotesZipDir/"), getString(R.string.databasezipfile)).delete()
    }

    private fun updateUI(account: GoogleSignInAccount?) {
        // Shows the email, or the account name when no email is present.
        binding.status.text = if (account == null) getString(R.string.gdrive_signed_out)
            else getString(R.string.gdrive_signed_in_as, account.email ?: account.account?.name)
        // Exactly one of the sign-in button and the sign-out group is VISIBLE, and the other is
        // GONE.
        binding.signInButton.visibility = if (account == null) View.VISIBLE else View.GONE
        binding.signOutAndDisconnect.visibility = if (account == null) View.GONE else View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
