// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served by
// the Maven registry here. Behaves like a client that cannot reach the consent server: the status
// stays UNKNOWN, no form is available, and an update request reports a network error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // Reported later on the main thread, as a real request would be.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onFailure != null) {
                onFailure.onConsentInfoUpdateFailure(
                        new FormError(UserMessagingPlatform.NETWORK_ERROR, "network error"));
            }
        });
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }
}
