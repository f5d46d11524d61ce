/*
 * Decides whether ads may be shown, using the consent status from Google's User Messaging Platform
 * and the IAB TCF strings stored in default shared preferences, and it also drives the consent
 * form. initConsentCheck records the current status in Prefs and asks the platform for an update.
 * When a form is available, it hands off to loadForm, which keeps showing the form while consent
 * is still required. After each dismissal, an ActivityMain host gets its banner and interstitial
 * prepared if AdsAreServing approves. AdsAreServing, canShowAds and canShowPersonalizedAds read
 * the TCF strings from preferences when called, so their answer follows whatever the platform has
 * last written.
 */
package app.notepad.catnotes.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import app.notepad.catnotes.ActivityMain
import app.notepad.catnotes.admobstuff.GetAdInfo
import app.notepad.catnotes.prefs.Prefs

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Needs an Activity for the platform calls and for showing forms; the separate context is kept for
 * canShowPersonalizedAds. Construction already queries the consent information and logs the stored
 * TCF strings.
 */
class CheckConsent(private val mActivity: Activity, context: Context) {

   private var mContext: Context
    private val CONSENTSTUFF = "Consentstuff"

    private var consentForm: ConsentForm? = null
    private val consentInformation: ConsentInformation
    private var prefs: Prefs
    private var getAdInfo : GetAdInfo

    private val preferences: SharedPreferences
    var editor: SharedPreferences.Editor
    /**
     * Cached copies of stored TCF strings. AdsAreServing, CheckAdservingCustomDialog and the form
     * callback reassign them from preferences, so they are only as fresh as the last of those
     * calls.
     */
    private var consinfosaved: String?
    private var LegitimateInterests: String?
    private var vendorconsent: String?


    init {
        prefs=Prefs(mActivity)
        getAdInfo=GetAdInfo(context)
        mContext=context

        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity)

        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
        editor = preferences.edit()

        // Purpose consents default to "0" when the key is absent, unlike the empty default used
        // for the other keys.
        consinfosaved=preferences.getString("IABTCF_PurposeConsents", "0")
        LegitimateInterests=preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        val vendorLegIteregst = preferences.getString("IABTCF_VendorLegitimateInterests", "")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is $LegitimateInterests")
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is $vendorLegIteregst")



    }

    fun resetConsent(){
        consentInformation.reset()
    }
    fun initConsentCheck(){

        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

// This is the status known before the update request below, not its outcome.
val consentstatus=consentInformation.consentStatus
        Log.e(CONSENTSTUFF, " Consent Status is $consentstatus")


        // Only OBTAINED, UNKNOWN and NOT_REQUIRED are written to prefs.consentStatus; a REQUIRED
        // status leaves the previously saved value in place.
        when (consentInformation.consentStatus) {
                        ConsentInformation.ConsentStatus.OBTAINED -> {
                            // Consent has been gathered.
                            Log.e(CONSENTSTUFF, " Consent type is obtained $consentstatus")
                           prefs.consentStatus = consentstatus
                        }
                        ConsentInformation.ConsentStatus.UNKNOWN -> {
                            // Consentstatus is undetermined
                            Log.e(CONSENTSTUFF, " Consent type is unknown $consentstatus")
                            prefs.consentStatus = consentstatus
                        }
                        ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                            Log.e(CONSENTSTUFF, " Consent type is not required $consentstatus")
                              prefs.consentStatus = consentstatus
                        }
        }
                // The update runs asynchronously. On success the form is loaded only if one is
                // available. The error callback does nothing, so a failed request leaves the
                // status as it was.
                consentInformation.requestConsentInfoUpdate(
                    mActivity,
                    params,
                    {
                        if (consentInformation.isConsentFormAvailable) {
                            loadForm()
                        }

                    },

                    {
                            requestConsentError ->
                }
                )

}


    /**
     * Shows the loaded form only while the status is REQUIRED. On dismissal it checks
     * AdsAreServing, rereads the purpose consent string, then calls itself, so the form reappears
     * until the status leaves REQUIRED. Load failures are only logged.
     */
    fun loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm ->
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {

                    consentForm.show(
                        mActivity,
                       ConsentForm.OnConsentFormDismissedListener { formError ->
                            if (AdsAreServing()) {
                                Log.e(CONSENTSTUFF, " Adserving is true after dialog closed")
                                // mActivity is smart-cast here, so ad preparation happens only
                                // when the host is ActivityMain; other hosts just get the log
                                // line.
                                if (mActivity is ActivityMain) {
                                    Log.e("Catnotes/", " Consent comes from MainActivity ")
                                mActivity.prepareAdmobBanner()
                                    mActivity.prepareinterstitial()
                            }
                            } else {
                                Log.e(CONSENTSTUFF, " Ads are not serving")
                            }

                           if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {

                               Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")

                            }
                          Log.e(CONSENTSTUFF, " Consent form dissmissed callback")

                           val mPrefs =
                                PreferenceManager.getDefaultSharedPreferences(mActivity)
                            consinfosaved = mPrefs.getString("IABTCF_PurposeConsents", "0")

                            Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is $consinfosaved")
                            // The recursion ends once the reloaded form finds the status no longer
                            // REQUIRED and skips show.
                            loadForm()
                    })
                }
            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener {
                    addFormError ->
                Log.e("Catnotes/", "Form error is ${addFormError.message}")
            }
        )
    }

    fun isConsentRequired():Boolean{
        return consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    }

    /**
     * Returns true for REQUIRED, OBTAINED and UNKNOWN alike, so an undetermined status counts as
     * in scope.
     */
    fun IsUserinEurope():Boolean{
        return  consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

    }

    /**
     * Only refreshes the cached vendor and purpose strings while consent applies; it returns
     * nothing.
     */
    fun CheckAdservingCustomDialog(){
        val ishash="1"

        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            vendorconsent!!.contains(ishash)
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

        }
    }

   /**
    * Returns true at once when consent is not required; otherwise the result comes only from
    * canShowPersonalizedAds. The string comparisons before it drive log output.
    */
   fun AdsAreServing():Boolean{
        if(consentInformation.consentStatus==ConsentInformation.ConsentStatus.NOT_REQUIRED){
            return true
        }

        val ishash="1"
        val purposeIDsLeg = "0100111011"
        val purposeIDsLeg1 = "0100001011"
        val purposeIDsLeg2 = "0100111111"
        val purposeIDsLeg3="0100001111"
        var hasLegitimateInterests=false
        var hasConsents=false
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        vendorconsent!!.contains(ishash)

        when (consinfosaved) {
            "1111001011", "1111001001", "1100001011", "1000001011", "1011" -> hasConsents=true
            "1111111011", "1111111111", "11","1" -> hasConsents= true

        }

        // This is an exact string comparison: any other length or bit pattern logs false, even one
        // that grants more purposes.
        if (LegitimateInterests == purposeIDsLeg || LegitimateInterests == purposeIDsLeg1 ||
            LegitimateInterests == purposeIDsLeg2 || LegitimateInterests == purposeIDsLeg3
        ) {
            hasLegitimateInterests = true

            Log.e(CONSENTSTUFF, " value legitim is true !!!")
        }
        else{
            Log.e(CONSENTSTUFF, " value legitim is false !!!")
        }

        if(canShowPersonalizedAds(mContext)){
            Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")

            return true
        }
        else{
            Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")
        }

        return false

}

   /**
    * Unlike loadForm, this shows the form for any status except NOT_REQUIRED, so the user can
    * revisit choices. After dismissal it prepares ads on ActivityMain without consulting
    * AdsAreServing. It then defers to loadForm, which shows the form again only if consent is
    * still REQUIRED. Load errors are ignored.
    */
   fun loadFormoptionsfromUserlink() {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {

            // Loads a consent form. Must be called on the main thread.
            UserMessagingPlatform.loadConsentForm(

                mActivity,
                UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                        UserConsentForm ->

                    UserConsentForm.show(
                        mActivity,
                       ConsentForm.OnConsentFormDismissedListener { formError ->

                                    if (mActivity is ActivityMain) {
                                        Log.e("Catnotes/", " Consent comes from MainActivity ")
                                        mActivity.prepareAdmobBanner()
                                        mActivity.prepareinterstitial()
                                    }
                                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                        Log.e(CONSENTSTUFF, "Consentstatus is obtained ")

                                    }
                                    Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")

                                    PreferenceManager.getDefaultSharedPreferences(mActivity)

                                    loadForm()
                        })


                },
                UserMessagingPlatform.OnConsentFormLoadFailureListener { loadAndShowError ->
                }
            )

        }
    }

    /**
     * Purpose 1 must be consented together with vendor 755. Then purposes 2, 7, 9 and 10 each need
     * either consent plus vendor consent, or legitimate interest plus vendor legitimate interest.
     * Example: purpose consents "1000001011" and purpose LI "0100001011", with both vendor bits
     * set, pass: purpose 1 by consent, 2 by legitimate interest, and 7, 9 and 10 by consent.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            context.applicationContext
        )
        // Get the current purpose and vendor consent strings.
        // Use these to decide whether to show personalised ads, and when
        // NOT to show ads.
        val purposeConsent = prefs.getString(
            "IABTCF_PurposeConsents", ""
        )!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Check if Google is an approved vendor.
        val googleId = 755
        // Without this bit hasConsentFor returns false, so no ads are allowed, whatever the
        // purpose strings say. A vendor string shorter than 755 characters also yields false.
        val hasGoogleVendorConsent = hasAttribute(
            vendorConsent,
            index = googleId
        )
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // Minimum required purpose consents
        val requiredPurposeConsents: MutableList<Int> = ArrayList()
        requiredPurposeConsents.add(1) // store information on a device

        // Minimum required purpose legitimate interests
        val requiredPurposeLIs: MutableList<Int> = ArrayList()
        requiredPurposeLIs.add(2)
        requiredPurposeLIs.add(7)
        requiredPurposeLIs.add(9)
        requiredPurposeLIs.add(10)

        // Check for required purpose consents
        val hasConsentsOrLegitimateInterests: Boolean
        return if (hasConsentFor(
                requiredPurposeConsents,
                purposeConsent = purposeConsent,
                hasGoogleVendorConsent
            )
        ) {
            hasConsentsOrLegitimateInterests =
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLIs, purposeConsent = purposeConsent,
                    purposeLI = purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI
                )
            hasConsentsOrLegitimateInterests
        } else {
            false
        }
    }

    /**
     * Same chain as canShowAds, but purposes 1, 3 and 4 all need consent. Example: "1000001011"
     * fails at purpose 3 because position 3 is '0', while "1111001011" passes that step.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            context.applicationContext
        )
        // Get the current purpose and vendor consent strings.
        // Use these to decide whether to show personalised ads, and when
        // NOT to show ads.
        val purposeConsent = prefs.getString(
            "IABTCF_PurposeConsents", ""
        )!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Check if Google is an approved vendor.
        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(
            vendorConsent,
            index = googleId
        )
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // Minimum required purpose consents
        val requiredPurposeConsents: MutableList<Int> = ArrayList()
        requiredPurposeConsents.add(1)
        requiredPurposeConsents.add(3)
        requiredPurposeConsents.add(4)


        // Minimum required purpose legitimate interests
        val requiredPurposeLIs: MutableList<Int> = ArrayList()
        requiredPurposeLIs.add(2)
        requiredPurposeLIs.add(7)
        requiredPurposeLIs.add(9)
        requiredPurposeLIs.add(10)

        // Check for required purpose consents
        val hasConsentsOrLegitimateInterests: Boolean
        return if (hasConsentFor(
                requiredPurposeConsents,
                purposeConsent = purposeConsent,
                hasGoogleVendorConsent
            )
        ) {
            hasConsentsOrLegitimateInterests =
                hasConsentOrLegitimateInterestFor(
                    requiredPurposeLIs, purposeConsent = purposeConsent,
                    purposeLI = purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI
                )
            hasConsentsOrLegitimateInterests
        } else {
            false
        }

    }

    /*
Return true if the character at given index is '1', false if '0'.
Returns false if the string is null or is too short to contain the given
index.
 */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        // The index is 1-based: index 3 reads input[2]. For "1011", indexes 1 and 3 give true,
        // index 2 gives false, and index 5 gives false because the length 4 is below 5.
        // Short-circuiting means the character is read only after the length check passes.
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Requires every listed purpose bit to be set, then returns the vendor flag. The first missing
     * purpose is logged and ends the loop. An empty indexes list reduces to hasVendorConsent.
     */
    private fun hasConsentFor(
        indexes: List<Int>,
        purposeConsent: String?,
        hasVendorConsent: Boolean
    ): Boolean {
        // Iterate over indexes to find required purposes.
        for (i in indexes) {
            if (!hasAttribute(purposeConsent, index = i)) {
                Log.e("Catnotes/", "hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    /*
   Check if there is consent given for a purpose, or if there is legitimate
   interest in the purpose.
    */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        // Each purpose may be met by either path, but a path counts only if its matching vendor
        // flag is set. The first purpose met by neither path is logged and stops the loop. An
        // empty list returns true.
        for (i in indexes) {
            val hasLI =
                hasAttribute(purposeLI, index = i) && hasVendorLI
            val hasConsent =
                hasAttribute(purposeConsent, index = i) && hasVendorConsent
            if (!hasLI && !hasConsent) {
                Log.e("Catnotes/", "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        return true
    }




}
