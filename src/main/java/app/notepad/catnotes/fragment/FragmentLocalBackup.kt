/*
 * Lets the user export the notes database as a zip file through the system document creator, and
 * restore it from a zip file they pick. Both actions go through one activity-result launcher. The
 * writebackup and readbackup flags, set by the button handlers before launching, tell the shared
 * callback which action the returned document belongs to. onAttach must run before onCreateView,
 * because onCreateView builds Prefs from the stored context. onCreateView also builds the progress
 * dialog and the zip helper, with this fragment as the helper's SyncCheck listener, which is how
 * the import dialog later gets hidden.
 */
package app.notepad.catnotes.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.notepad.catnotes.R
import app.notepad.catnotes.backups.SyncCheck
import app.notepad.catnotes.backupszip.BackupRestoreHelperZipwithPassword
import app.notepad.catnotes.databinding.FragmentLocalBackupBinding
import app.notepad.catnotes.prefs.Prefs
import app.notepad.catnotes.progressbar.Progressbar
import app.notepad.catnotes.utilskotlin.Permissions
import com.google.android.material.button.MaterialButton

/**
 * Implements SyncCheck so the zip helper can call back into it; its fields are filled in onAttach
 * and onCreateView and later read with !!, so the callbacks assume the view has been created.
 */
class FragmentLocalBackup : Fragment(), ActivityCompat.OnRequestPermissionsResultCallback, SyncCheck {
    private var prefs: Prefs? = null
    private var binding: FragmentLocalBackupBinding? = null

    private var backupRestoreHelperZipwithPassword: BackupRestoreHelperZipwithPassword? = null

    private var syncCheck: SyncCheck? = null

    private var progressbar: Progressbar? = null

    private var mContext: Context? = null

    /**
     * Set only when onViewCreated launches a storage permission request, and cleared only when
     * that request's last reported permission comes back granted.
     */
    private var permwrite = false

    /**
     * Marks that the pending document result belongs to an export; the result callback clears it
     * on both success and cancel.
     */
    private var writebackup = false

    /**
     * Marks that the pending document result belongs to an import; cleared in the result callback
     * whatever the outcome.
     */
    private var readbackup = false

    private var importbackupfile: Uri? = null

    /**
     * Reset on each export click and filled from the picker result; it reaches prefs.syncUri only
     * after a backup succeeds.
     */
    private var writebackupffile: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        try {
            // setRetainInstance can throw IllegalStateException; the exception is only printed, so
            // attaching still completes.
            retainInstance = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        binding = FragmentLocalBackupBinding.inflate(layoutInflater, null, false)
        val view: View = binding!!.getRoot()
        initButtons(view)
        prefs = Prefs(mContext!!)
        syncCheck = this
        progressbar = Progressbar(requireActivity())
        // Hands this fragment in as the listener, so the helper's completion calls arrive in
        // onSynckBackupRestoreDone below.
        backupRestoreHelperZipwithPassword = BackupRestoreHelperZipwithPassword(requireActivity(), syncCheck!!)
        return view
    }


    private fun initButtons(view: View)  {
        val buttonExport:MaterialButton = view.findViewById(R.id.button_export)
        val buttonImport:MaterialButton = view.findViewById(R.id.button_import)
        buttonExport.setOnClickListener { v ->
            val now: String = resources.getString(R.string.databasezipfile)
            val intent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("application/zip")
            intent.putExtra(Intent.EXTRA_TITLE, now)
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            writebackup = true
            // Forget the previous export target so a cancelled export cannot delete it
            writebackupffile = null
            thebackup.launch(intent)
        }

        buttonImport.setOnClickListener { v ->
            val mintent: Intent
            // API 24 and below use the older content picker, and newer versions use the document
            // opener.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                mintent = Intent(Intent.ACTION_GET_CONTENT)
            } else {
                mintent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            }
            mintent.addCategory(Intent.CATEGORY_OPENABLE)
            // The extra MIME list lets zip files be picked even when a provider labels them with
            // one of the other three types; setType gives the base type.
            mintent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/zip",
                    "application/octet-stream",
                    "application/x-zip-compressed",
                    "multipart/x-zip"
                )
            )
            mintent.setType("application/zip")
            mintent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            readbackup = true
            thebackup.launch(mintent)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the helper reports true, no request is made; otherwise a request is launched only
        // below Android R and only if a listed permission is missing.
        if (Permissions.writePermissionoverR(requireActivity())) {
            Log.e("Catnotes/", " Permission is true because >= R")
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!Permissions.hasPermissions(mContext, *Permissions.PERMISSIONS)) {
                    permwrite = true
                    requestMultiplePermissions.launch(Permissions.PERMISSIONS)
                }
            }
        }

    }

    // Clears the menu, so this fragment shows no options
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hide the create menu for this fragment
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> ->

            // Only the last reported permission decides the outcome
            var granted = false
            // For example, {read=true, write=false} leaves granted false, assuming the map keeps
            // insertion order.
            for ((key, value) in result) {
                Log.e("DEBUG", "$key = $value")
                granted = value
            }
            if (permwrite && granted) {
                permwrite = false
            }
        }

    private val thebackup =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (writebackup && result.getResultCode() == Activity.RESULT_OK) {
                writebackup = false
                writebackupffile = null
                Log.e(
                    "Backup",
                    " Activity result request"
                )
                // The !! throws if an OK result arrives without an intent.
                val mdatadocument: Intent = result.data!!
                writebackupffile = mdatadocument.data
                if (writebackupffile !== null) {
                    // The chosen document is saved as the sync location only after the backup call
                    // returns without throwing.
                    Log.e(
                        "Backup",
                        "write uri is$writebackupffile"
                    )
                    try {
                        // Any exception from the backup is printed and shown to the user.
                        backupRestoreHelperZipwithPassword!!.DoBackupWork(writebackupffile!!, false, "password")
                        prefs!!.syncUri = writebackupffile.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(mContext!!, e.toString(), Toast.LENGTH_LONG).show()
                    } finally {
                    }
                }
            }
            // On back press for backup or cancel backup save
            if (writebackup && result.getResultCode() != Activity.RESULT_OK) {
                // Any exception while resolving or deleting the document is caught and logged, and
                // writebackup is cleared either way.
                try {
                    val mcontentResolver: ContentResolver = mContext!!.getContentResolver()
                    DocumentsContract.deleteDocument(mcontentResolver, writebackupffile!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(
                        "Document",
                        " Backup canceled and delete not found"
                    )
                }
                writebackup = false
            }
            // Import branch, the same pattern as export but reading the picked file.
            if (readbackup && result.getResultCode() == Activity.RESULT_OK) {
                readbackup = false
                importbackupfile = null
                Log.e(
                    "Backup",
                    " Activity result request"
                )
                val mdatadocument: Intent = result.data!!
                importbackupfile = mdatadocument.data
                if (importbackupfile !== null) {
                    // Unlike export, the sync location is saved before the restore runs, so it
                    // stays recorded even if the restore throws.
                    prefs!!.syncUri = importbackupfile.toString()
                    Log.e(
                        "Backup",
                        "import uri is$importbackupfile"
                    )
                    try {
                        backupRestoreHelperZipwithPassword!!.DoRestoreWork(importbackupfile!!, false, "password")
                        Log.e("Catnotes/", " setting progressbar for import")
                        // The dialog is shown only if DoRestoreWork returns without throwing, and
                        // it stays up until the helper calls onSynckBackupRestoreDone.
                        progressbar!!.showOnlyProgressDialog(
                            requireActivity().getString(R.string.common_progress_message),
                            "alert_icon"
                        )
                    } catch (e: Exception) {
                        // Restore failures are only printed, with no toast, unlike export
                        // failures.
                        e.printStackTrace()
                    } finally {
                    }
                }
            }
            //On back press for backup import or cancel import import
            if (readbackup && result.getResultCode() != Activity.RESULT_OK) {
                Log.e(
                    "Document",
                    " Backup import canceled and delete not found"
                )
                // Clearing the flag here means a later export result is not mistaken for an
                // import.
                readbackup = false
            }
        }

    /**
     * No work is done for this SyncCheck event on this screen.
     */
    override fun onSynckDone(syncvalue: Boolean?) {
    }

    /**
     * Closes the progress dialog opened by the import branch of the result callback.
     */
    override fun onSynckBackupRestoreDone(syncvalue: Boolean?) {
        Log.e("Catnotes/", " Interface BackupRestoreDone called")
        progressbar!!.hideProgressdialog()
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 2

        private const val BACKUP_WRITE_REQUEST_CODE = 9505
        private const val RESTORE_IMPORT_REQUEST_CODE = 9506

        private const val PER_WRITE_STORAGE = 35
        private const val PER_AUDIO_RECODRING = 70
        private const val mAction = 0
    }
}
