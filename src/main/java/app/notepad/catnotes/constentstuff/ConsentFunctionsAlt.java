/*
 * Makes the same context-only ad-serving decision as ConsentFunctions, but accepts less: seven
 * purpose strings and a single legitimate-interest string. Each AdsAreServing call rereads the
 * stored strings and the UMP consent status.
 */
package app.notepad.catnotes.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctionsAlt {


    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private Context mContext;

    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String consinfosaved;
    private String LegitimateInterests;
    private String vendorconsent;

    private  String CONSENTSTUFF = "Consentstuff";

    public ConsentFunctionsAlt(Context context) {

        mContext = context;

        preferences= PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();



        // This only fetches the SDK's current consent state; nothing is requested here.
        consentInformation = UserMessagingPlatform.getConsentInformation(this.mContext);



    }




    public Boolean AdsAreServing(){

        //Check if vendorconsent or legitimateinterests are set
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // NOT_REQUIRED returns true regardless of the stored strings.
        if(consentInformation.getConsentStatus() ==  ConsentInformation.ConsentStatus.NOT_REQUIRED){

            return true;

        }


        // A vendor string shorter than 755 characters counts as not allowed instead of throwing;
        // otherwise the 755th character must be '1'.
        Boolean IsVendorAllowed = vendorconsent.length() >= 755 && vendorconsent.charAt(754) == '1';


        //Check if consent value saved
        consinfosaved =  preferences.getString("IABTCF_PurposeConsents", "0");


            // Exact whole-string match. "1111001001", accepted by ConsentFunctions, falls to
            // default here and yields false.
            switch (consinfosaved) {

                case "1100001011":

                case "11":

                case "1000001011" :

                case "1011" :

                case "1111001011":

                case "1111111011":

                case "1111111111" :

                    //Ads are served only when the vendor is allowed and the legitimate interests match the accepted value


                    if (IsVendorAllowed) {


                        // Only "0100111011" passes; "0100001011", accepted by the other two
                        // classes, gives false here.
                        if (LegitimateInterests.equals("0100111011")) {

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
