/*
 * Shows a full-screen page that sells premium as a yearly subscription, backed by the subscription
 * billing helper. onCreate sets up the window and binding, builds the helper for the yearly
 * product id from resources, and wires the buy button. onResume derives prefs.isPurchased from the
 * one-time and subscription flags. The button consults that flag, so an existing owner gets a
 * toast instead of a second purchase. The activity implements PriceInfo and passes itself to the
 * helper, so price reports sent through that interface land in ThePurchaseInfo.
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

import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPref
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityPremiumSubscriptionBinding
import app.notepad.catnotes.prefs.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivity : AppCompatActivity(), PriceInfo {
    private var preferences: SharedPreferences? = null

    private lateinit var priceInfo: PriceInfo


    private lateinit var mContext: Context
    private lateinit var prefs: Prefs

    private lateinit var activityPremiumSubscriptionBinding : ActivityPremiumSubscriptionBinding
    private lateinit var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref

    companion object{}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Window features can only be requested before setContentView adds content, so this call
        // has to stay above it.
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


        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(
            layoutInflater)
        setContentView(activityPremiumSubscriptionBinding.root)


        // The yearly product id is read from resources both here and in the click handler, so the
        // two places must name the same product.
        billingHelperSubscriptionSubsPref = BillingHelperSubscriptionSubsPref(mContext, this@SubscriptionActivity,resources.getString(R.string.product_id_subscribe_yearly),priceInfo)


        // Any premium source blocks this button, including a one-time purchase, because onResume
        // sets isPurchased from both flags.
        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener { view ->

            if (prefs.isPurchased == true) {

                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()

            }else {
                billingHelperSubscriptionSubsPref.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))
            }
        }



    }




    override fun ThePurchaseInfo(sku: String?, price: String?) {

        // The text is built as the prefix, the price, two spaces, the second info string and then
        // the yearly note with no separator. The sku is not checked, and a null price is written
        // as null.
        activityPremiumSubscriptionBinding.priceinfo.text = resources.getString(R.string.title_the_price_is) + " " + price + "  " + resources.getString(R.string.title_the_price_is_info_two) + resources.getString(R.string.info_subscription_yearly)
    }

    override fun onResume() {
        super.onResume()
        // Premium is unlocked by either a one-time purchase or a subscription
        if ((prefs.oneTimePurchase != true) && (prefs.subscriptionPurchase != true)) {
            // This runs only when neither flag is exactly true, so a null flag counts as not
            // bought.
            prefs.isPurchased = false
        } else {
            prefs.isPurchased = true
            }

    }


}
