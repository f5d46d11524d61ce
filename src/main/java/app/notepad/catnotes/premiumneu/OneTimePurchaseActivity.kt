/*
 * Shows a full-screen page that sells premium as a single purchase and keeps the shared premium
 * flag in step with the stored purchase state. onCreate builds the view, creates the one-time
 * billing helper with the product id from resources, and wires the buy button. onResume recomputes
 * prefs.isPurchased, and the button reads that flag to choose between a toast and the purchase
 * flow. The activity implements PriceInfo and is handed to the helper as that argument, so price
 * reports sent through the interface arrive in ThePurchaseInfo and fill the price label.
 */
package app.notepad.catnotes.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.notepad.catnotes.billing.BillingHelperOneTime
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityPremiumOnetimeBinding
import app.notepad.catnotes.prefs.Prefs

import es.dmoral.toasty.Toasty

class OneTimePurchaseActivity : AppCompatActivity(), PriceInfo {
    private var preferences: SharedPreferences? = null
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private lateinit var priceInfo: PriceInfo

    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var activityPremiumOnetimeBinding: ActivityPremiumOnetimeBinding

    companion object{}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // This must run before setContentView below, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        var decorView: View = window.decorView
        mContext=this
        prefs =  Prefs(mContext)
        priceInfo=this
        // Hide the status bar.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.setSystemUiVisibility(uiOptions)

        activityPremiumOnetimeBinding = ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(activityPremiumOnetimeBinding.root)

        // Purchases
        billingHelperOneTime = BillingHelperOneTime(mContext, this@OneTimePurchaseActivity,resources.getString(R.string.product_id_purchase),false,priceInfo)

        // isPurchased is refreshed in onResume, which runs before the user can tap, so this check
        // covers both kinds of purchase.
        activityPremiumOnetimeBinding.premiumbutton.setOnClickListener { view ->

            if (prefs.isPurchased == true) {

                Toasty.info(mContext, "You have already bought the premium version !", Toast.LENGTH_LONG).show()

            }else {
                billingHelperOneTime.purchaseProduct(resources.getString(R.string.product_id_purchase))
            }
        }





    }



    override fun ThePurchaseInfo(sku: String?, price: String?) {

        // The sku is not checked, so each report overwrites the label, and a null price is written
        // as the text null.
        activityPremiumOnetimeBinding.priceinfo.text = resources.getString(R.string.title_the_price_is) + " " + price + " " + resources.getString(R.string.title_the_price_is_info_two)
    }


    override fun onResume() {
        super.onResume()
        // Premium is unlocked by either a one-time purchase or a subscription
        if ((prefs.oneTimePurchase != true)&&(prefs.subscriptionPurchase != true)) {
            // This branch runs only when neither flag is exactly true, so a null flag counts as
            // not bought. For example, oneTimePurchase null and subscriptionPurchase true takes
            // the else branch and sets true.
            prefs.isPurchased = false

        } else {
            prefs.isPurchased = true
        }


    }


}
