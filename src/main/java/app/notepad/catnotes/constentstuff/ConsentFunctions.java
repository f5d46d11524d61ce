/*
 * Decides from stored consent data whether ads may be shown, without loading or showing any
 * consent form, so it needs only a Context. AdsAreServing reads the IAB TCF strings from default
 * shared preferences on every call and combines them with the UMP consent status held by the SDK.
 */
package app.notepad.catnotes.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctions {


    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private Context mContext;
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String consinfosaved;
    private String LegitimateInterests;
    private String vendorconsent;

    private  String CONSENTSTUFF = "Consentinfos";

    public ConsentFunctions(Context context) {

        mContext = context;

        preferences= PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();



        // This only fetches the consent state the SDK already holds; no update is requested here.
        consentInformation = UserMessagingPlatform.getConsentInformation(this.mContext);



    }




    public Boolean AdsAreServing(){



        //Check if vendorconsent or legitimateinterests are set
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");

        LegitimateInterests =  preferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // NOT_REQUIRED returns true before any string is checked; every other status goes through
        // the checks below.
        if(consentInformation.getConsentStatus() ==  ConsentInformation.ConsentStatus.NOT_REQUIRED){

            return true;

        }


        // Only the ad vendor's own position (vendor 755) in the vendor string counts as allowed.
        Boolean IsVendorAllowed = vendorconsent.length() >= 755 && vendorconsent.charAt(754) == '1';


        //Check if consent value saved
        consinfosaved =  preferences.getString("IABTCF_PurposeConsents", "0");


            // Exact whole-string match against eight accepted values that fall through to one
            // check; anything else, including the default "0", gives false.
            switch (consinfosaved) {

                case "1100001011":

                case "11":

                case "1000001011" :

                case "1011" :

                case "1111001011":

                case "1111001001" :

                case "1111111011":

                case "1111111111" :

                    //Ads are served only when the vendor is allowed and the legitimate interests match an accepted value


                    if (IsVendorAllowed) {


                        // Two legitimate-interest strings are accepted; the empty default read
                        // when nothing is stored fails both.
                        if (LegitimateInterests.equals("0100111011") || LegitimateInterests.equals("0100001011")) {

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



}
