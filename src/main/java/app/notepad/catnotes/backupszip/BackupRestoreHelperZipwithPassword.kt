/*
 * Queues database backup and restore as one-off WorkManager jobs and turns their results into a
 * toast and a SyncCheck callback. Each Do...Work method packs the URI, the encrypting flag and the
 * password into the job's input data. It then enqueues the job under a fixed unique name and
 * observes it by id. Observation binds LiveData to the context as a LifecycleOwner, so updates
 * stop once that owner is destroyed. A backup success only shows a toast, while restore results go
 * to the listener.
 */
package app.notepad.catnotes.backupszip

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.notepad.catnotes.backuprestoreprefs.PrefsBackup
import app.notepad.catnotes.backups.SyncCheck
import es.dmoral.toasty.Toasty
import java.util.UUID
import java.util.concurrent.TimeUnit

class BackupRestoreHelperZipwithPassword(private val _context: Context, listener : SyncCheck) {

    private var mContext: Context? = null

    private var syncCheck : SyncCheck

    init {
        this.mContext = _context
        syncCheck = listener

    }

    var mReceivedID: Int = 0
    var mAlarmManager: AlarmManager? =null
    var mPendingIntent: PendingIntent? = null
    private var thepassword: String? = null

    private var encrypting =false


    /*Backup part here*/

    fun DoBackupWork(backupuri : Uri, encrypting : Boolean, thepassword: String){

        // The keys bakup_uri, encrypting and thepassword are the names the worker reads; the URI
        // is stored as its string form.
        val mInputData = Data.Builder()
                .putString("bakup_uri",backupuri.toString())
                .putBoolean("encrypting",encrypting )
                .putString("thepassword",thepassword)
                .build()

        // No idle, charging or network condition is set, so the job can start as soon as
        // WorkManager runs it.
        val mConstraints= Constraints.Builder()
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build()

        // Build Work request
        val mWorkRequests=OneTimeWorkRequest.Builder(BackupWorkZipDatabasewithpassword::class.java)
                .setInputData(mInputData)
                .setConstraints(mConstraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30000L, TimeUnit.MILLISECONDS)
                .build()

        // REPLACE cancels any pending or running job with this unique name before queuing the new
        // one, so repeated calls keep only the latest request.
        WorkManager.getInstance(_context).enqueueUniqueWork("BackupworkerzipPassword",ExistingWorkPolicy.REPLACE,mWorkRequests)
        Log.e("Reminder","Setting up workmanager ")
        // Observing by this request's id follows only this job and none it replaced.
        observerBackup(mWorkRequests.id)

    }



    fun observerBackup(pushWorkid: UUID) {
        // mContext must also be a LifecycleOwner, such as an activity, or the cast throws
        // ClassCastException.
        val observer = WorkManager.getInstance(mContext!!).getWorkInfoByIdLiveData(pushWorkid)
        observer.observe(mContext as LifecycleOwner, Observer {

            if (it != null) {
                // Failed, cancelled and in-progress states give no feedback here.
                if (it.state == WorkInfo.State.SUCCEEDED) {
                    Toasty.success(mContext!!, " Database backup was sucessful", Toasty.LENGTH_SHORT).show()
                }
            }

        })

    }


    /**
     * Cancels by unique name, so passing BackupworkerzipPassword or BackupworkerunzipPassword
     * stops the matching job.
     */
    fun cancel(context: Context, workeruniquetag:String){
        WorkManager.getInstance(context).cancelUniqueWork(workeruniquetag)
    }



    private var prefsBackup: PrefsBackup? = null

    var wakeLock: PowerManager.WakeLock? = null

    //Restore part now here

    fun DoRestoreWork(restoreuri : Uri, encrypting : Boolean , thepassword: String){

        val mInputData = Data.Builder()
                .putString("bakup_uri",restoreuri.toString())
                .putBoolean("encrypting",encrypting )
                .putString("thepassword",thepassword)
                .build()

        val mConstraints= Constraints.Builder()
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build()

        // Build Work request
        val mWorkRequests=OneTimeWorkRequest.Builder(RestoreWorkUnzipDatabasewithpassword::class.java)
                .setInputData(mInputData)
                .setConstraints(mConstraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30000L, TimeUnit.MILLISECONDS)
                .build()

        // Restore has its own unique name, so it does not replace a queued or running backup, and
        // a backup does not replace it.
        WorkManager.getInstance(_context).enqueueUniqueWork("BackupworkerunzipPassword",ExistingWorkPolicy.REPLACE,mWorkRequests)
        Log.e("Reminder","Setting up workmanager ")
        observerRestore(mWorkRequests.id)

    }



    fun observerRestore(pushWorkid: UUID) {
        val observer = WorkManager.getInstance(mContext!!).getWorkInfoByIdLiveData(pushWorkid)
        observer.observe(mContext as LifecycleOwner, Observer {

            // LiveData emits on each state change, so ENQUEUED and RUNNING also report false, and
            // the listener may get several false calls before a final true. FAILED and CANCELLED
            // report false as well.
            if (it != null && it.state == WorkInfo.State.SUCCEEDED) {
                Toasty.success(mContext!!, " Restoring database was sucessful", Toasty.LENGTH_SHORT).show()
                syncCheck.onSynckBackupRestoreDone(true)
            }
            else
            {
                syncCheck.onSynckBackupRestoreDone(false)
            }

        })

    }

    fun notiperiodic() {}





}
