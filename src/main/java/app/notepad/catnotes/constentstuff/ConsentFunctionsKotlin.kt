/*
 * Decides whether ads may be shown by reading the IAB TCF consent strings that the UMP SDK keeps
 * in the default SharedPreferences, where each string holds one '0' or '1' per purpose or vendor
 * number. AdsAreServing is the entry point: a NOT_REQUIRED consent status counts as permission,
 * and otherwise the answer comes from canShowPersonalizedAds. canShowAds and
 * canShowPersonalizedAds share one shape. Vendor 755's consent and legitimate-interest bits are
 * read with hasAttribute, then consent-only purposes go through hasConsentFor and the remaining
 * purposes go through hasConsentOrLegitimateInterestFor, and both checks must pass.
 */
package app.notepad.catnotes.constentstuff

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import app.notepad.catnotes.admobstuff.GetAdInfo
import app.notepad.catnotes.prefs.Prefs

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentFunctionsKotlin(private val mContext: Context) {

    /**
     * Cached purpose-consent, vendor-consent and purpose legitimate-interest strings; null until
     * AdsAreServing gets past its NOT_REQUIRED check, then overwritten on each such call.
     */
    private var consinfosaved: String? = null
    private var vendorconsent: String? = null
    private var LegitimateInterests: String? = null
    private val CONSENTSTUFF = "Consentinfos"
     private var prefs: Prefs = Prefs(mContext)
    private var getAdInfo : GetAdInfo = GetAdInfo(mContext)
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    var editor: SharedPreferences.Editor = preferences.edit()
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    private var consentForm: ConsentForm? = null

    /**
     * True for every status except NOT_REQUIRED, so UNKNOWN, REQUIRED and OBTAINED all return
     * true.
     */
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    /**
     * Returns true at once for NOT_REQUIRED without reading the preferences; otherwise it returns
     * canShowPersonalizedAds(mContext), which reads the same keys again through the application
     * context.
     */
    fun AdsAreServing(): Boolean {
        val consentStatus = consentInformation.consentStatus
        if (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) return true

        // getString returns the default for an absent key, so vendorconsent is non-null there and
        // the !! below holds.
        vendorconsent  = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

        when {
            vendorconsent!!.contains("1") -> {
                // manueller check

                when (consinfosaved) {
                    "1100001011" -> {
                        consinfosaved == "1100001011"
                    }
                    "1000001011" -> {
                        consinfosaved == "1000001011"
                    }
                    "11" -> {
                        consinfosaved == "11"
                    }
                    "1011" -> {
                        consinfosaved == "1011"
                    }
                    "1" -> {
                        consinfosaved == "1"
                    }
                    "1111111111" -> {
                        consinfosaved == "1111111111"
                    }
                    "1111001001" -> {
                        consinfosaved == "1111001001"
                    }
                    "1111001011" -> {
                        consinfosaved == "1111001011"
                    }
                    "1111111011" -> {
                        consinfosaved == "1111111011"
                    }

                    else -> {
                        false
                    }
                }

            } else -> {
                false
            }
        }

        // Only logs whether the purpose legitimate-interest string equals one of four fixed
        // values; the return value does not depend on it.
        if (LegitimateInterests == "0100111011" || LegitimateInterests == "0100001011"
            || LegitimateInterests == "0100111111" || LegitimateInterests == "0100001111"
        )
            Log.e(CONSENTSTUFF, " value legitim is true !!!")
        else
            Log.e(CONSENTSTUFF, " value legitim is false !!!")

        return if (canShowPersonalizedAds(mContext)) {
            Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")
            true
        } else {
            Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")
            false
        }
    }

    /**
     * Needs purpose 1 by consent plus vendor consent, and purposes 2, 7, 9 and 10 by consent or
     * legitimate interest. With purposes "1000000000", purpose LI "0111111111" and both vendor
     * bits set, this returns true.
     */
    fun canShowAds(context: Context): Boolean {
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val consentPurposes: String =
            defaultSharedPreferences.getString("IABTCF_PurposeConsents", "")!!
        val vendor: String = defaultSharedPreferences.getString("IABTCF_VendorConsents", "")!!

        val vendorLegitInt: String =
            defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLegitInt: String =
            defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Reads position 755, which is character index 754; a string shorter than 755 characters,
        // including an empty one, counts as no grant.
        val hasVendorConsents = hasAttribute(vendor, 755)

        val hasVendorLiConsents = hasAttribute(vendorLegitInt, 755)

        val requiredPurposeConsents: MutableList<Int> = mutableListOf<Int>()
        requiredPurposeConsents.add(1)

        val requiredPurposeLiConsents: MutableList<Int> = mutableListOf<Int>()
        requiredPurposeLiConsents.add(2)
        requiredPurposeLiConsents.add(7)
        requiredPurposeLiConsents.add(9)
        requiredPurposeLiConsents.add(10)

        return hasConsentFor(requiredPurposeConsents, consentPurposes, hasVendorConsents) &&
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLiConsents,
                    consentPurposes,
                    purposeLegitInt,
                    hasVendorConsents,
                    hasVendorLiConsents
                )
    }

    /**
     * Same checks as canShowAds, with purposes 3 and 4 added to the consent-only list. With the
     * inputs from the canShowAds example it returns false, because position 3 of "1000000000" is
     * '0'. hasConsentFor then logs purpose #3.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val consentPurposes: String =
            defaultSharedPreferences.getString("IABTCF_PurposeConsents", "")!!
        val vendor: String = defaultSharedPreferences.getString("IABTCF_VendorConsents", "")!!

        val vendorLegitInt: String =
            defaultSharedPreferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLegitInt: String =
            defaultSharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        val hasVendorConsents = hasAttribute(vendor, 755)

        val hasVendorLiConsents = hasAttribute(vendorLegitInt, 755)

        val requiredPurposeConsents: MutableList<Int> = mutableListOf<Int>()
        requiredPurposeConsents.add(1)
        requiredPurposeConsents.add(3)
        requiredPurposeConsents.add(4)

        val requiredPurposeLiConsents: MutableList<Int> = mutableListOf<Int>()
        requiredPurposeLiConsents.add(2)
        requiredPurposeLiConsents.add(7)
        requiredPurposeLiConsents.add(9)
        requiredPurposeLiConsents.add(10)

        return hasConsentFor(requiredPurposeConsents, consentPurposes, hasVendorConsents) &&
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLiConsents,
                    consentPurposes,
                    purposeLegitInt,
                    hasVendorConsents,
                    hasVendorLiConsents
                )
    }

    /**
     * Uses a 1-based index, so number n is the character at n - 1. For "1011", index 3 gives true,
     * index 2 gives false, and index 5 exceeds the length and gives false without reading. Any
     * character other than '1' counts as no grant.
     */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Stops at the first purpose whose bit is not '1', logs it and returns false. Only when all
     * purposes pass does the vendor consent flag decide the result, so an empty list returns
     * hasVendorConsent unchanged.
     */
    private fun hasConsentFor(
        list: MutableList<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean
    ): Boolean {
        for (i in list) {
            if (!hasAttribute(purposeConsent, i)) {
                Log.e("Catnotes/","hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    fun hasConsentOrLegitimateInterestFor(
        indexes: MutableList<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        // An index passes if its legitimate-interest bit and the vendor legitimate-interest flag
        // are both set, or if its consent bit and the vendor consent flag are both set. A purpose
        // LI bit paired with only vendor consent does not pass. An empty list returns true.
        for (i in indexes) {
            val isCustomPurpose: Boolean =
                hasAttribute(purposeLI, i) && hasVendorLI
            var granted = false
            val isRegularPurpose: Boolean =
                hasAttribute(purposeConsent, i) && hasVendorConsent
            if (isCustomPurpose || isRegularPurpose) {
                granted = true
            }
            if (!granted) {
                Log.e("Catnotes/", "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        return true
    }
}
