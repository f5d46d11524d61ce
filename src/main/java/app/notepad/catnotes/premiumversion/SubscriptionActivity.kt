/*
 * Shows a fullscreen screen that sells one yearly subscription. onCreate hides the title and
 * status bar, inflates the layout, and builds a billing helper with the yearly product id and this
 * activity as its PriceInfo listener. The helper reports back through ThePurchaseInfo, which
 * writes the price sentence into the priceinfo text. The button starts a purchase only while
 * prefs.isPurchased is false, and onResume recomputes that flag from the one-time and subscription
 * flags, so taps see prefs as of the last resume.
 */
package app.notepad.catnotes.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPref
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.databinding.ActivityPremiumSubscriptionBinding
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty

class SubscriptionActivity : AppCompatActivity(), PriceInfo {
    private lateinit var mContext: Context
    private var preferences: SharedPreferences? = null
    private lateinit var priceInfo: PriceInfo
    private lateinit var activityPremiumSubscriptionBinding: ActivityPremiumSubscriptionBinding
    private lateinit var prefs: Prefs
    private lateinit var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView adds content, otherwise Android
        // throws, so the window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView
        mContext = this
        prefs = Prefs(mContext)
        // The activity is its own PriceInfo, so the billing helper's price callbacks land in the
        // overrides below.
        priceInfo = this
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(
            layoutInflater
        )
        setContentView(activityPremiumSubscriptionBinding.root)
        // The binding is assigned before the helper is built, because ThePurchaseInfo writes to
        // the lateinit binding and a callback before that would throw.
        billingHelperSubscriptionSubsPref = BillingHelperSubscriptionSubsPref(
            mContext,
            this@SubscriptionActivity,
            resources.getString(R.string.product_id_subscribe_yearly),
            priceInfo
        )
        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPref.purchaseProduct(
                    resources
                        .getString(R.string.product_id_subscribe_yearly)
                )
            } else {
                // The duration argument 1 is the value of Toast.LENGTH_LONG.
                Toasty.info(mContext, getString(R.string.premium_already_bought), 1)
                    .show()
            }
        }
    }

    /**
     * sku is ignored. For a price of "9.99" the text becomes title_the_price_is, a space, "9.99",
     * two spaces, title_the_price_is_info_two, then info_subscription_yearly with no space in
     * between.
     */
    override fun ThePurchaseInfo(sku: String?, price: String?) {
        activityPremiumSubscriptionBinding.priceinfo.text =
            (resources.getString(R.string.title_the_price_is)
                    + " " + price + "  " + resources.getString(R.string.title_the_price_is_info_two)
                    + resources
                .getString(R.string.info_subscription_yearly))
    }

    override fun onResume() {
        super.onResume()
        // If either purchase flag is true, isPurchased becomes true. If both are false, it is
        // reset to false.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    /**
     * This screen takes its price only through ThePurchaseInfo, so the list callbacks do nothing.
     */
    override fun theSKUList(skulist: MutableList<SkuDetails>?) {}

    override fun theProductsList(skulist: MutableList<ProductDetails>?) {}

    companion object
}
