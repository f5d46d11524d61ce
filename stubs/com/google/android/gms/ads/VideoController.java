// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served by the
// Maven registry here. Only named as a field type; no video ads are ever loaded.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoController() {
    }
}
