// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob), part of the Google
// Mobile Ads SDK, which is not served by the Maven registry here. Only used as the key under which
// network extras are added to an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
