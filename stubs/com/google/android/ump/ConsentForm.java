// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served by
// the Maven registry here. No form can be loaded offline, so no instance is ever handed out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
