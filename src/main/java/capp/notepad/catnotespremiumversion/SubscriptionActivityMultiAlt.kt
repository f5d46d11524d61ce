/*
 * Shows a full-screen subscription screen with monthly, three-month and yearly buttons and the
 * price next to each. The activity builds a multi-product billing helper and passes itself to it
 * as the PriceInfo listener, so prices come back through ThePurchaseInfo and land in the matching
 * text view. Each button first checks the stored purchased flag. It then either shows an info
 * toast or asks the helper to buy the product whose id is read from string resources. onResume
 * refreshes that flag from the one-time and subscription flags in Prefs.
 */
package capp.notepad.catnotespremiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.notepad.catnotes.R
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPref
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.databinding.ActivityPremiumSubscriptionMultiBinding
import app.notepad.catnotes.prefs.Prefs

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

import es.dmoral.toasty.Toasty

class SubscriptionActivityMultiAlt : AppCompatActivity() , PriceInfo {

    private lateinit var mContext: Context
    private lateinit var activityPremiumSubscriptionMultiBinding: ActivityPremiumSubscriptionMultiBinding
    private lateinit var priceInfo: PriceInfo
    private  var preferences: SharedPreferences? = null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so the title is removed ahead
        // of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView
        mContext = this
        prefs = Prefs(mContext)

        priceInfo = this

        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // The binding is inflated before the billing helper is built, so the price views already
        // exist if the helper reports prices through this listener.
        activityPremiumSubscriptionMultiBinding = ActivityPremiumSubscriptionMultiBinding.inflate(layoutInflater)
        setContentView(activityPremiumSubscriptionMultiBinding.root)

        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext,this,priceInfo)


        // All three listeners read prefs.isPurchased at tap time, so they use the value set by the
        // latest onResume.
        activityPremiumSubscriptionMultiBinding.premiumbuttonmonthly.setOnClickListener {
            if (prefs.isPurchased) {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG)
                    .show()
            } else {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_monthly))
            }
        }

        activityPremiumSubscriptionMultiBinding.premiumbuttonthreemonths.setOnClickListener {
            if (prefs.isPurchased) {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG)
                    .show()
            } else {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_threemonth))
            }
        }
        activityPremiumSubscriptionMultiBinding.premiumbuttonyearly.setOnClickListener {
            if (prefs.isPurchased) {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG)
                    .show()
            } else {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_yearly))
            }
        }

    }

    companion object {
    }

    override fun theSKUList(skulist: MutableList<SkuDetails>) {

    }

    /**
     * Compares the reported id with the three product ids from string resources. An id that
     * matches none, including null, changes no view. For example, the yearly id with price "9.99"
     * sets priceyearly to " 9.99 ", with a space on each side.
     */
    override fun ThePurchaseInfo(sku: String?, price: String?) {

        val firstSkuId = resources.getString(R.string.product_id_nb_subscribe_monthly)
        val secondSkuId = resources.getString(R.string.product_id_nb_subscribe_threemonth)
        val thirdSkuId = resources.getString(R.string.product_id_nb_subscribe_yearly)

        if (sku == firstSkuId) {
            activityPremiumSubscriptionMultiBinding.pricemonthly.setText(" " + price + " " )

        } else if (sku == secondSkuId) {
            activityPremiumSubscriptionMultiBinding.pricethreemonth.setText(" " + price + " ")

        } else if (sku == thirdSkuId) {
            activityPremiumSubscriptionMultiBinding.priceyearly.setText(" " + price + " ")

        }

    }

    override fun theProductsList(skulist: MutableList<ProductDetails>) {

    }


    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so that a change to either stored flag made while away takes
        // effect on return. The result is true if either flag is true, and false only when both
        // are false.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase){
            prefs.isPurchased = true
        }else{
            prefs.isPurchased = false
        }

    }

}
