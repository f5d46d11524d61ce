/*
 * Runs the Google User Messaging Platform consent flow for an Activity and decides, from the IAB
 * TCF strings in default shared preferences, whether ads may be shown. The expected order is the
 * constructor, then initConsentCheck, which requests a consent info update and calls loadForm if a
 * form is available; loadForm shows the form only while the status is REQUIRED. Every form
 * dismissal calls AdsAreServing, asks the hosting ActivityMain to prepare its banner when that
 * returns true, and then calls loadForm again, so the form reappears until the status leaves
 * REQUIRED. The string fields are reloaded from preferences by each check, so they hold the values
 * read most recently.
 */
package app.notepad.catnotes.constentstuff;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.notepad.catnotes.ActivityMain;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class CheckConsentJava {



   private ConsentInformation consentInformation;
   private ConsentForm consentForm;
    /**
     * Must be an ActivityMain: both dismissal callbacks cast it, and any other Activity throws
     * ClassCastException there.
     */
    private Activity mActivity;
   private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String consinfosaved;
    private String LegitimateInterests;
    private String vendorconsent;

   private  String CONSENTSTUFF = "Consentstuff";

    public CheckConsentJava(Activity activity) {



        mActivity = activity;

        // The constructor only reads stored values and logs them; nothing is requested or shown
        // until initConsentCheck.
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        preferences= PreferenceManager.getDefaultSharedPreferences(mActivity);
        editor = preferences.edit();
        // When no purpose string is stored yet, the default "0" is used, and it matches none of
        // the cases AdsAreServing accepts.
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");

        String consinwithinterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Read here at construction; AdsAreServing re-reads it so that values written after
        // construction are seen there.
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");

      String vendorwithinterests = preferences.getString("IABTCF_VendorLegitimateInterests", "");

       Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is " + consinfosaved);
       Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is " + consinwithinterests);
       Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is " + vendorconsent);
       Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is " + vendorwithinterests);


    }

    public void initConsentCheck(){



        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // This is the status the SDK holds before the update request below completes, so the
        // logged value can differ from the result of that request. UNKNOWN has no case in the
        // switch and gets no branch message.
        int consnr = consentInformation.getConsentStatus();

        Log.e(CONSENTSTUFF , " Consent Status is " + consnr);

        switch(consentInformation.getConsentStatus()){

            case ConsentInformation.ConsentStatus.REQUIRED :

                Log.e(CONSENTSTUFF, " Consent type required and cons nr is " + consnr);
                break;

            case ConsentInformation.ConsentStatus.NOT_REQUIRED :

                Log.e(CONSENTSTUFF, " Consent type is not required "  + consnr);
                break;

            case ConsentInformation.ConsentStatus.OBTAINED :

                Log.e(CONSENTSTUFF, " Consent type is obtained and cons nr is " + consnr);
                break;

        }


        // Both outcomes arrive asynchronously. On failure nothing is loaded, so no form appears
        // and the banner is not prepared from this path.
        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {

                            loadForm();

                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {

                    }
                });

    }

    public void loadForm(){

        UserMessagingPlatform.loadConsentForm(

                mActivity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {

                        // The form is loaded every time but shown only while consent is REQUIRED;
                        // for any other status the loaded form is not used.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {

                            consentForm.show(

                                    mActivity,
                                    new ConsentForm.OnConsentFormDismissedListener() {

                                        // AdsAreServing reads the preferences again at this point
                                        // instead of using the values read at construction.
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {

                                            // Handle dismissal by reloading form.

                                            if(AdsAreServing()){

                                              ((ActivityMain) mActivity).prepareAdmobBanner();

                                            }


                                            if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){

                                                    Log.e("Catnotes/", "Consentstatus is obtained ");

                                            }

                                            Log.e(CONSENTSTUFF, " Consent form dissmissed callback");

                                            // This local reads the same default preferences as the
                                            // field; only consinfosaved is refreshed here, for the
                                            // log below.
                                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

                                            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");

                                      Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is " + consinfosaved);

                                            // loadForm shows the form again only if the status is
                                            // still REQUIRED, so the cycle ends once consent is
                                            // obtained or no longer required.
                                            loadForm();

                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // Load failure is ignored: no form is shown and no retry is made.
                    @Override
                    public void onConsentFormLoadFailure(
                            FormError formError) {


                    }
                }
        );


    }


    /**
     * Any status other than NOT_REQUIRED gives true, including UNKNOWN, so the answer depends on
     * whether a consent update has already completed.
     */
    public Boolean IsUserinEurope(){

        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED){

            return false;

        }

        return true;

    }

    /**
     * With NOT_REQUIRED it does nothing; otherwise it reloads the vendorconsent and consinfosaved
     * fields from preferences and returns nothing.
     */
    public void CheckAdservingCustomDialog(){




        //Check if consent needed at all for the user

        if(consentInformation.getConsentStatus() !=  ConsentInformation.ConsentStatus.NOT_REQUIRED) {


            Boolean serveAds = false;

            //Check if vendorconsent or legitimateinterests are set
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
            Boolean IsVendorAllowed = vendorconsent.contains("1");

            //Check if consent value saved
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0");
        }
    }

    /**
     * Returns true at once when consent is NOT_REQUIRED, whatever the stored strings say.
     * Otherwise three conditions must all hold: an accepted purpose string, the vendor position
     * set to '1', and an accepted legitimate-interest string.
     */
    public Boolean AdsAreServing(){

        //Check if vendorconsent or legitimateinterests are set
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");

        if(consentInformation.getConsentStatus() ==  ConsentInformation.ConsentStatus.NOT_REQUIRED){

            return true;

        }


        // Index 754 is the 755th character. The length test first keeps a short or empty vendor
        // string from throwing StringIndexOutOfBoundsException, and such a string counts as not
        // allowed.
        Boolean IsVendorAllowed = vendorconsent.length() >= 755 && vendorconsent.charAt(754) == '1';


        //Check if consent value saved
        consinfosaved =  preferences.getString("IABTCF_PurposeConsents", "0");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");


            // The whole string must match, not a prefix. The listed cases fall through to one
            // check, so "11" is accepted while "110" or the default "0" reaches default and gives
            // false. This list accepts "1", which the ConsentFunctions classes do not.
            switch (consinfosaved) {

                case "1100001011":

                case "1":

                case "11":

                case "1000001011" :

                case "1011" :

                case "1111001011":

                case "1111001001" :

                case "1111111011":

                case "1111111111" :

                    //Ads are served only when the vendor is allowed and the legitimate interests match an accepted value

                    if (IsVendorAllowed) {


                        // LegitimateInterests holds the current stored value, read above.
                        if (LegitimateInterests.equals("0100111011") || LegitimateInterests.equals("0100001011")  ||  LegitimateInterests.equals("0100111111")) {

                            // Three legitimate-interest strings are accepted here, one more than
                            // ConsentFunctions and two more than ConsentFunctionsAlt; any other
                            // value, including the empty default, leads to false.
                            return true;

                        } else {

                            return false;

                        }
                    } else {

                        return false;
                    }

                default:

                    return false;

            }

    }


    /**
     * Unlike loadForm, this shows the form for any status except NOT_REQUIRED, including OBTAINED,
     * so the user can reopen it on demand.
     */
    public void loadFormoptionsfromUserlink(){

        if(consentInformation.getConsentStatus() !=  ConsentInformation.ConsentStatus.NOT_REQUIRED){

        UserMessagingPlatform.loadConsentForm(

                mActivity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {

                        consentForm.show(

                                mActivity,
                                new ConsentForm.OnConsentFormDismissedListener() {

                                    // Same banner check as in loadForm, then it calls loadForm,
                                    // which shows the form again only while consent is still
                                    // REQUIRED.
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {

                                        // Handle dismissal by reloading form.

                                        if(AdsAreServing()){

                                            ((ActivityMain) mActivity).prepareAdmobBanner();

                                        }


                                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){

                                                Log.e("Catnotes/", "Consentstatus is obtained ");

                                        }

                                        Log.e(CONSENTSTUFF , " Consent form user reload dissmissed callback");

                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

                                        loadForm();

                                    }
                                });
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // Load failure is ignored, so the user's request has no visible effect.
                    @Override
                    public void onConsentFormLoadFailure(
                            FormError formError) {


                    }
                }
        );
        }

    }


}
