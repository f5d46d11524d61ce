/*
 * Creates an adaptive banner inside a given container and loads it unless Prefs reports a
 * purchase. The constructor adds the AdView, sets its unit id and size, and reads the UMP consent
 * information. prepareAdmobBanner then shows or hides the container and sends either a plain
 * request or one with the npa extra, depending on the stored ad id. resume and pause pass through
 * to the AdView only while the container is visible and nothing is purchased, so they depend on
 * the visibility that prepareAdmobBanner sets.
 */
package app.notepad.catnotes.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class AdmobAdsAdaptive(private val mContext: Context,private val ad_view_container:FrameLayout) {
    private val prefs: Prefs
    private var adView: AdView
    private val consentInformation: ConsentInformation

    init {
        prefs=Prefs(mContext)
        adView= AdView(mContext)
        // The AdView is attached before its size is computed. If the container has not been laid
        // out yet, its width is 0 and adSize falls back to the screen width.
        ad_view_container.addView(adView)
        adView.setAdUnitId(mContext.resources.getString(R.string.banner_ad_unit_id))
        // The size is computed once, here. Nothing in this class recomputes it if the container
        // width changes later.
        adView.adSize=adSize
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }

    fun prepareAdmobBanner(){
        Log.e("Prepare admob","called")
        // Purchased users get no request at all. The GONE container also makes resume and pause
        // skip the AdView.
        if (prefs.isPurchased){
            ad_view_container.visibility=View.GONE
        }else{
            ad_view_container.visibility=View.VISIBLE
            val builder_ad=AdRequest.Builder()
            // In either region the choice is made the same way: the ad id stored in Prefs decides
            // between a plain request and one carrying npa set to 1 for AdMobAdapter.
            if (IsUserinEurope()) {
                //The user is in Europe
                if (prefs.adIdValue!="00000000-0000-0000-0000-000000000000") {
                    Log.e("Catnotes/","Loading personalized ads")
                    adView.loadAd(builder_ad.build())
                } else {
                    // No advertising id available, request non-personalized ads
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("Catnotes/","Loadind non personalized ads")
                    builder_ad.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    adView.loadAd(builder_ad.build())
                }
            } else {
                //The user is not in Europe
                if (prefs.adIdValue!="00000000-0000-0000-0000-000000000000") {
                    Log.e("Catnotes/","Loading personalized ads")
                    adView.loadAd(builder_ad.build())
                } else {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    Log.e("Catnotes/","Loadind non personalized ads")
                    builder_ad.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    adView.loadAd(builder_ad.build())
                }
            }
        }

    }

    /**
     * Converts the container width from pixels to dp, which the adaptive size call expects.
     * Example: an unlaid container reports 0, so on a 1080 px screen at density 2.75 the width is
     * 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    private val adSize: AdSize
        private get() {

            // Determine the screen width (less decorations) to use for the ad width.
            val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay

            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = ad_view_container.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }



    fun resume(){
        // Only a visible, unpurchased banner is resumed. pause below uses the same test, so the
        // two calls stay paired.
        if (ad_view_container.visibility== View.VISIBLE && prefs.isPurchased==false){
            adView.resume()
        }
    }

    fun pause(){
        if (ad_view_container.visibility== View.VISIBLE && prefs.isPurchased==false){
            adView.pause()
        }
    }

    /**
     * Reads the status cached in ConsentInformation, which reflects whatever consent update ran
     * elsewhere. Before any update has run the status can be UNKNOWN, and that also returns true
     * here.
     */
    fun IsUserinEurope():Boolean{
        // Any consent status other than NOT_REQUIRED is treated as a user in Europe.
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        } else {
            return false
        }
    }
}
