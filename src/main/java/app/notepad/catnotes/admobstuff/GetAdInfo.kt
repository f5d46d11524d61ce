/*
 * Looks up the advertising id on the IO dispatcher and stores it in Prefs.adIdValue. The banner
 * and interstitial classes compare that value to decide on non-personalized requests. getAdId
 * launches the lookup and returns at once with the Prefs value, so a freshly read id reaches only
 * later reads of Prefs. A second step on the main dispatcher only logs the result.
 */
package app.notepad.catnotes.admobstuff

import android.content.Context
import android.util.Log
import app.notepad.catnotes.prefs.Prefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAdInfo(context: Context) {
    var mContext: Context = context
    private var prefs: Prefs = Prefs(context)
    fun getAdId(): String? {
        var info: AdvertisingIdClient.Info? = null
        var adid: String? = ""
        val localPrefs = Prefs(mContext)
        // The id is fetched in the background; the stored value is returned right away
        CoroutineScope(Dispatchers.IO).launch {
            // Failures from Play services or I/O, and a missing id, are printed and leave Prefs
            // untouched, so the previously stored id stays in use.
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null info or id throws NullPointerException here, which is caught below.
                adid = info!!.id!!
                Log.e("Catnotes/", "Your getiad id is $adid")
                localPrefs.adIdValue = adid
                if (info!!.isLimitAdTrackingEnabled) {
                    Log.e("Catnotes/", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("Catnotes/", "Limit Ad Tracking is not enabled")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // This runs after the try block whether or not the lookup succeeded. After a failure
            // info is still null, so info!! below throws and the catch swallows it.
            withContext(Dispatchers.Main) {
                Log.e("Catnotes/", "Your obtained adxxx id is $adid" )
                try {
                    if (info!=null) {
                        Log.e("Catnotes/", "Your ad id idinfo is $adid")
                    }else{
                        Log.e("Catnotes/", "Idinfo is null ")
                    }
                    if (info!!.isLimitAdTrackingEnabled) {
                        Log.e("Catnotes/", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("Catnotes/", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        Log.e("Catnotes/","Returning ad id is now ${localPrefs.adIdValue}")
        // Returns whatever Prefs holds at this moment, which may be older than the result of the
        // lookup just launched.
        return if (adid == null) {
            null
        } else localPrefs.adIdValue
    }
}
