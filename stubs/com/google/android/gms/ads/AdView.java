// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served by the
// Maven registry here. A banner container that never receives an ad, as with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad can be fetched here; the banner stays empty.
        Log.i("Ads", "No ad loaded for " + adUnitId + ": network error");
    }

    /**
     * Empty here, while in the SDK these pause and resume the banner's own work, such as
     * refreshing.
     */
    public void pause() {
    }

    public void resume() {
    }
}
