// Stand-in for the InAppUpdate helper library (in.myinnos.inappupdate), which is not served by the
// Maven registry here. Hands on to the served Play Core AppUpdateManager to start (or resume) an
// immediate update; a missing manager or a failed query is ignored.
package in.myinnos.inappupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class InAppUpdate {

    private static final String TAG = "InAppUpdate";
    private static final int REQUEST_CODE = 0x1AF;

    private InAppUpdate() {
    }

    /** Starts an immediate update when one is available and allowed. */
    public static void setImmediateUpdate(AppUpdateManager manager, Activity activity) {
        if (manager == null) {
            return;
        }
        manager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        start(manager, info, activity);
                    }
                })
                .addOnFailureListener(e -> Log.w(TAG, "Update check failed", e));
    }

    /** Resumes an immediate update that was started but not finished. */
    public static void setImmediateUpdateOnResume(AppUpdateManager manager, Activity activity) {
        if (manager == null) {
            return;
        }
        manager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        start(manager, info, activity);
                    }
                })
                .addOnFailureListener(e -> Log.w(TAG, "Update check failed", e));
    }

    private static void start(AppUpdateManager manager, AppUpdateInfo info, Activity activity) {
        try {
            manager.startUpdateFlowForResult(info, activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            Log.w(TAG, "Could not start the update", e);
        }
    }
}
