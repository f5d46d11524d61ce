/*
 * A stateless object that gathers calls to platform classes and methods from newer API levels.
 * They cover starting a foreground service, building a blend-mode colour filter, calling the typed
 * startForeground on three services, and creating a notification channel. Each wrapper only
 * forwards its arguments and returns the platform's result. The caller must therefore make the
 * API-level check before reaching any of them.
 */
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
internal object ApiLevelWrappers {
    /**
     * startForegroundService needs API 26; callers must check the SDK level before calling it.
     */
    fun startForegroundService(fragmentActivity: FragmentActivity, intent: Intent): ComponentName? {
        // Returns the component name of the started service, or null when no service matches the
        // intent.
        return fragmentActivity.startForegroundService(intent)
    }

    /**
     * BlendModeColorFilter exists from API 29 only.
     */
    fun createBlendModeColorFilter(color: Int, blendMode: BlendMode): BlendModeColorFilter {
        // The filter combines color with the target using blendMode.
        return BlendModeColorFilter(color, blendMode)
    }

    /**
     * The four-argument startForeground, which takes a foreground service type, needs API
     * 29.
     */
    fun startForeground(
        backupServiceGDrive: BackupServiceGDrive,
        id: Int,
        notification: Notification,
        foregroundServiceType: Int
    ) {
        // foregroundServiceType must be among the types the service declares in its manifest, or
        // the platform rejects the call.
        backupServiceGDrive.startForeground(id, notification, foregroundServiceType)
    }

    fun startForeground(
        recoveryServiceGDrive: RecoveryServiceGDrive,
        id: Int,
        notification: Notification,
        foregroundServiceType: Int
    ) {
        // The same forwarding as above, for the recovery service.
        recoveryServiceGDrive.startForeground(id, notification, foregroundServiceType)
    }

    fun startForeground(
        recordingService: RecordingService,
        id: Int,
        notification: Notification,
        foregroundServiceType: Int
    ) {
        // The same forwarding as above, for the recording service.
        recordingService.startForeground(id, notification, foregroundServiceType)
    }

    fun noOp1() {}

    /**
     * NotificationChannel needs API 26.
     */
    fun createNotificationChannel(
        id: String?,
        name: CharSequence?,
        importance: Int
    ): NotificationChannel {
        // importance takes a NotificationManager importance constant; the channel has no effect
        // until it is registered with the NotificationManager.
        return NotificationChannel(id, name, importance)
    }

    fun noOp() {}
}
