/*
 * Shows a full-screen premium offer whose button chooses between the one-time product and the
 * yearly subscription product. The choice comes from the boolean "subsactive" extra of the
 * launching intent, which is read once in onCreate into subspurchase. Before any product is
 * picked, the Prefs purchased flag is checked, and when it is set only a notice is shown. A
 * one-time billing helper and a subscription billing helper are declared, one for each product
 * type.
 */
package app.notepad.catnotes.premiumversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.billing.BillingHelperOneTime
import app.notepad.catnotes.billing.BillingHelperSubscription
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.databinding.ActivityPremiumBinding
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty

class PremiumActivityAlt : AppCompatActivity() , PriceInfo{

    private lateinit var activityPremiumBinding: ActivityPremiumBinding
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var billingHelperOneTime : BillingHelperOneTime
    private lateinit var billingHelperSubscription : BillingHelperSubscription
    private lateinit var preferences: SharedPreferences
    private lateinit var extraInfo : Intent
    /**
     * Selects the product for the button. It stays false unless the launching intent carries
     * "subsactive" as true.
     */
    private var subspurchase:Boolean = false
    private lateinit var priceInfo:PriceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //Remove notification bar this acitivity

        val decorView: View = window.decorView
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this

        extraInfo = intent

        // When the extra is absent, the field keeps its false default, so a plain launch takes the
        // one-time branch.
        if (extraInfo.hasExtra("subsactive")){
            subspurchase = extraInfo.getBooleanExtra("subsactive",false)
        }

        // Hide the status bar
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN
        
        activityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)


        activityPremiumBinding.premiumbutton.setOnClickListener {

            // An existing purchase of either kind stops both branches, whichever product the
            // intent selected.
            if (!prefs.isPurchased){
                // With "subsactive" true, the yearly subscription id goes to the subscription
                // helper. Otherwise the one-time purchase id goes to the one-time helper.
                if (!subspurchase){
                    val purchase = getString(R.string.product_id_purchase)
                    billingHelperOneTime.purchaseProduct(purchase)
                }else{
                    val subsOffer = getString(R.string.product_id_subscribe_yearly)
                    billingHelperSubscription.purchaseProduct(subsOffer)
                }

            }else{
                Toasty.info(mContext,"You have already bought the premium version !",Toast.LENGTH_LONG).show()
            }
        }


    }



    override fun theSKUList(skulist: MutableList<SkuDetails>) {
    }

    override fun theProductsList(skulist: MutableList<ProductDetails>) {
    }


    @SuppressLint("SetTextI18n")
    override fun ThePurchaseInfo(sku: String, price: String) {
         // The sku is not used. The price is placed between the two string resources, separated by
         // single spaces.
         activityPremiumBinding.priceinfo.text = resources
             .getString(R.string.title_the_price_is) +" "+ price + " " +
                resources.getString(R.string.title_the_price_is_info_two)
    }

    companion object

}
