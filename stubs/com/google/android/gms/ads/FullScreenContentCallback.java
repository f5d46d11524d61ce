// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served by the
// Maven registry here. Callbacks of a full-screen ad; every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
