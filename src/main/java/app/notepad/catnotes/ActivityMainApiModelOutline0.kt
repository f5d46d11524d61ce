package app.notepad.catnotes

import android.app.Notification
import android.app.NotificationChannel
import android.content.ComponentName
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter

import androidx.fragment.app.FragmentActivity

import app.notepad.catnotes.gdrivebackupactive.BackupServiceGDrive
import app.notepad.catnotes.gdrivebackupactive.RecoveryServiceGDrive
import app.notepad.record.RecordingService

/**
 * Thin wrappers that keep newer-API calls in one place so callers do not reference those classes
 * directly.
 */
internal object ActivityMainApiModelOutline0 {
    /**
     * startForegroundService needs API 26; callers must check the SDK level before calling it.
     */
    fun startForegroundService(fragmentActivity: FragmentActivity, intent: Intent): ComponentName? {
        return fragmentActivity.startForegroundService(intent)
    }

    /**
     * BlendModeColorFilter exists from API 29 only.
     */
    fun createBlendModeColorFilter(i: Int, blendMode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(i, blendMode)
    }

    /**
     * The four-argument startForeground, which takes a foreground service type as i2, needs API
     * 29.
     */
    fun startForeground(
        backupServiceGDrive: BackupServiceGDrive,
        i: Int,
        notification: Notification,
        i2: Int
    ) {
        backupServiceGDrive.startForeground(i, notification, i2)
    }

    fun startForeground(
        recoveryServiceGDrive: RecoveryServiceGDrive,
        i: Int,
        notification: Notification,
        i2: Int
    ) {
        recoveryServiceGDrive.startForeground(i, notification, i2)
    }

    fun startForeground(
        recordingService: RecordingService,
        i: Int,
        notification: Notification,
        i2: Int
    ) {
        recordingService.startForeground(i, notification, i2)
    }

    fun noOp1() {}

    /**
     * NotificationChannel needs API 26; i is the importance level.
     */
    fun createNotificationChannel(
        str: String?,
        charSequence: CharSequence?,
        i: Int
    ): NotificationChannel {
        return NotificationChannel(str, charSequence, i)
    }

    fun noOp() {}
}
