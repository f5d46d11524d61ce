/*
 * Keeps one interstitial ad loaded for an Activity and shows it on request, and skips all of this
 * once Prefs reports a purchase. The constructor starts the first load, and a successful load
 * stores the ad and attaches a full-screen callback through loadCallback. Showing clears the
 * stored ad and dismissal requests the next one, so calling showInterstitial between a show and
 * the following load does nothing. Request options come from the stored advertising id.
 */
package app.notepad.catnotes.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class InterstitAdvertising(private val _activity: Activity, mContext:Context) {
    /**
     * Null until a load succeeds, after a failed load, and from the moment an ad is shown.
     * showInterstitial checks it before use.
     */
    private var mInterstitialAd: InterstitialAd?=null
    private var mActivity: Activity=_activity
    private val prefs: Prefs
    private val consentInformation: ConsentInformation
    init {
        prefs=Prefs(mActivity)
        // consentInformation must be set before requestNewInterstitial runs, because that method
        // reads it through IsUserinEurope.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
        requestNewInterstitial()
    }

    /**
     * Called from onAdLoaded, so the callback belongs to the ad that was just stored. This
     * callback is what chains a dismissal to the next load.
     */
    fun loadCallback(){
        if (prefs.isPurchased==false) {
            if (mInterstitialAd != null) {
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("Catnotes/", "Ad dismissed closed?")
                        requestNewInterstitial()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // Called when fullscreen content failed to show.
                        Log.e("Catnotes/", "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("Catnotes/", "Ad showed fullscreen content.")
                        // Clearing the reference here means each loaded ad is shown at most once.
                        // A new one arrives only after dismissal triggers another load.
                        mInterstitialAd = null
                    }
                }
            }
        }

    }
    fun showInterstitial() {
        if (prefs.isPurchased==false) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(mActivity)
            }
        }
    }

     private fun requestNewInterstitial(){
         if (prefs.isPurchased==false){
             val builder_interstitial = AdRequest.Builder()
             // Both regions apply the same rule: the fixed all-zero id in Prefs adds npa set to 1,
             // and any other value sends a plain request.
             if (IsUserinEurope()) {
                 //The user is in Europe
                 if (prefs.adIdValue=="00000000-0000-0000-0000-000000000000"){
                     val extras = Bundle()
                     extras.putString("npa", "1")
                     builder_interstitial.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                 }
             }else{
                 if (prefs.adIdValue=="00000000-0000-0000-0000-000000000000"){
                     val extras = Bundle()
                     extras.putString("npa", "1")
                     builder_interstitial.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                 }
             }
             // The load is asynchronous. mInterstitialAd keeps its current value until one of the
             // callbacks below runs.
             InterstitialAd.load(mActivity, mActivity.resources.getString(R.string.interstitial_ad_unit_id), builder_interstitial.build(), object : InterstitialAdLoadCallback() {
                 override fun onAdLoaded(interstitialAd: InterstitialAd) {
                     // The mInterstitialAd reference will be null until
                     // an ad is loaded.
                     mInterstitialAd = interstitialAd
                     loadCallback()
                     Log.e("Catnotes/", "onAdLoaded")
                 }
                 override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                     // Handle the error
                     Log.e("Catnotes/", loadAdError.message)
                     // Nothing here retries. With no stored ad there is no dismissal either, so
                     // only a new instance of this class starts another load.
                     mInterstitialAd = null
                 }
             })
         }
    }

    /**
     * Shares its test with AdmobAdsAdaptive. REQUIRED, OBTAINED and UNKNOWN all return true, and
     * it reads the status through the context passed to the constructor.
     */
    fun IsUserinEurope():Boolean{
        // Any consent status other than NOT_REQUIRED is treated as a user in Europe.
        return if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            true
        } else {
            false
        }
    }

}
