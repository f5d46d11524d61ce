// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served by
// the Maven registry here. Hands out one shared offline ConsentInformation; loading a consent
// form always fails with a network error.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    static final int NETWORK_ERROR = 2;

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context,
            OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onFailure != null) {
                onFailure.onConsentFormLoadFailure(
                        new FormError(NETWORK_ERROR, "network error: no consent form available"));
            }
        });
    }
}
