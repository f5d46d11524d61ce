// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served by the
// Maven registry here. The status handed to the initialisation listener; it carries no adapters.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
