/*
 * Shows app-open ads to users who have not purchased. The constructor registers for activity and
 * process lifecycle events and loads the first ad. Activity callbacks keep currentActivity up to
 * date, and the process onStart, when the app comes to the foreground, shows the ad that is held
 * over that activity. Dismissing the ad drops it and loads the next one, so at most one ad is held
 * and isShowingAd prevents a second show. Nothing is loaded or shown once prefs.isPurchased is
 * true.
 */
package app.notepad.catnotes.admobstuff

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * App-open ads for free users: one is loaded ahead and shown when the app comes to the
 * foreground, over the activity then on screen.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * The ad that is loaded and waiting; null while none is ready.
     */
    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    private val prefs = Prefs(application)

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        fetchAd()
    }

    private fun fetchAd() {
        // An ad already held is never replaced by a new load.
        if (prefs.isPurchased || appOpenAd != null) return
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("Catnotes/", loadAdError.message)
                }
            })
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        val ad = appOpenAd
        // If any condition fails, the ad is not shown and only a load for a later foreground is
        // started.
        if (prefs.isPurchased || isShowingAd || activity == null || ad == null) {
            fetchAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // An app-open ad shows only once, so it is dropped here and a new one is
                // requested.
                appOpenAd = null
                isShowingAd = false
                fetchAd()
            }

            // After a failed show the ad is kept, so the same one is tried at the next foreground.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                isShowingAd = false
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        })
        ad.show(activity)
    }

    /**
     * Both started and resumed update the activity, so it is the one on screen when the process
     * onStart arrives.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // It is cleared only if it is the activity being destroyed, so a destroyed activity is
        // never shown an ad or kept.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
