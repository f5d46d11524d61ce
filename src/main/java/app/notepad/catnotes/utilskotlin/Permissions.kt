/*
 * Holds fixed permission groups that callers pass to the check helpers, and answers whether
 * permissions are granted, whether external writing is allowed and whether exact alarms may be
 * scheduled. The arrays are only lists, and nothing here requests them at runtime. From Android R
 * on, both write helpers report true without asking the system; below R, canWrite checks the
 * storage permission. checkExactAlarm is the one method with a side effect, since it can open a
 * system settings screen.
 */
package app.notepad.catnotes.utilskotlin

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object Permissions {

    val PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    val PERMISSIONSLOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    val PERMISSIONSLOCATIONANDWIFI = arrayOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Declared as var, so any caller can reassign this group and change what later checks use.
     */
    var PERMISSIONSCAMERA = arrayOf(Manifest.permission.CAMERA)

    var PERMISSIONSCAMERAANDWRITE = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val PERMISSIONSNOTIFICATION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    var PERMISSIONSCONTACT = arrayOf(Manifest.permission.READ_CONTACTS)

    var PERMISSIONSAUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)

    val PERMISSIONSPHONESTATE = arrayOf(Manifest.permission.READ_PHONE_STATE)

    val PERMISSIONSPHONESTATEANDWRITE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    var PERMISSIONSAUDIOANDWRITE = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )


    /**
     * Returns true only if every listed permission is granted; a null context or an empty list
     * yields true because the loop never runs. Each entry must be non-null.
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }


    fun canWrite(context: Context?): Boolean {

        var permitwrite = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Scoped storage: no write permission needed from Android R on
            permitwrite = true
        } else {
            // Below R the context must be non-null, and the result is true only when the write
            // permission is granted.
            val permissionCheck: Int = ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                permitwrite = true
            }
        }
        return permitwrite
    }

    /**
     * The context is ignored and only the SDK level decides, e.g. API 30 gives true and API 29
     * gives false.
     */
    fun writePermissionoverR(context: Context?): Boolean {

        var permitoverR = false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            permitoverR = true
            permitoverR

        }
        else
        {

            permitoverR
        }


    }


    fun checkExactAlarm(mContext: Context, mActivity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = mContext.getSystemService(AppCompatActivity.ALARM_SERVICE) as AlarmManager
            val packageName = mActivity.packageName
            // On S and above, this opens the exact-alarm settings page for this app's package only
            // while exact alarms are not allowed; below S nothing happens.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent =
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:$packageName"))
                mContext.startActivity(intent)
            }
        }
    }

}
