/*
 * Starts the same background advertising-id lookup as GetAdInfo and writes the id to
 * Prefs.adIdValue. Unlike GetAdInfo, getAdId returns its local adid variable rather than the
 * stored value, and it has no main-thread follow-up.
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

object GetInfo {

    fun getAdId(context: Context): String? {
        var info: AdvertisingIdClient.Info? = null
        var adid: String? = ""
        val localPrefs = Prefs(context)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The inner catches handle the Play services and I/O errors. The outer catch also
                // takes the NullPointerException that info!! or id!! throws when no id comes back.
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context)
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
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.e("Catnotes/", "Returning ad id is $adid")
        // The result is adid as it stands when launch returns, starting from the empty string. The
        // Prefs write made inside the coroutine is what reaches later readers.
        return if (adid == null) {
            null
        } else adid
    }
}
