/*
 * Shows a full-screen premium offer and starts a one-time in-app purchase from its button.
 * onCreate builds a BillingHelperOneTime with the product id string and this activity as its
 * PriceInfo listener, and the helper reports the price back through ThePurchaseInfo, which writes
 * it into the layout. The Prefs purchased flag, recomputed in onResume, decides whether a click
 * calls purchaseProduct or only shows a notice.
 */
package app.notepad.catnotes.premiumversion

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.billing.BillingHelperOneTime
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.databinding.ActivityPremiumOnetimeBinding
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty

class OneTimePurchaseActivity : AppCompatActivity() , PriceInfo{
    private lateinit var activityPremiumOnetimeBinding: ActivityPremiumOnetimeBinding
    private lateinit var avContext: Context
    private lateinit var prefs: Prefs
    private lateinit var billingHelperOneTime : BillingHelperOneTime
    private lateinit var preferences: SharedPreferences
    private lateinit var priceInfo:PriceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so this stays
        // ahead of the inflate below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //Remove notification bar this acitivity

        val decorView: View = window.decorView
        avContext = this
        prefs = Prefs(avContext)
        // Assigned before the helper is built, since reading the lateinit priceInfo any earlier
        // would throw.
        priceInfo = this

        // Hide the status bar
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN
        
        activityPremiumOnetimeBinding = ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(activityPremiumOnetimeBinding.root)

        billingHelperOneTime = BillingHelperOneTime(avContext, this,getString(R.string.product_id_purchase),false,priceInfo)

        activityPremiumOnetimeBinding.premiumbutton.setOnClickListener {
            // onResume runs after onCreate and before any click, so this reads the flag just
            // recomputed from the stored purchase flags.
            if (!prefs.isPurchased){
                val purchase = getString(R.string.product_id_purchase)
                billingHelperOneTime.purchaseProduct(purchase)
            }else{
                Toasty.info(avContext,"You have already bought the premium version !",Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Either kind of purchase counts as premium, and only both false clears the flag.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase){
            prefs.isPurchased = true
        }else{
            prefs.isPurchased = false
        }

    }


    override fun theSKUList(skulist: MutableList<SkuDetails>) {
    }

    override fun theProductsList(skulist: MutableList<ProductDetails>) {
    }


    @SuppressLint("SetTextI18n")
    override fun ThePurchaseInfo(sku: String, price: String) {
         // The sku argument is not used; a price of 2.99 gives the first string, a space, 2.99, a
         // space and the second string.
         activityPremiumOnetimeBinding.priceinfo.text = resources
             .getString(R.string.title_the_price_is) +" "+ price + " " +
                resources.getString(R.string.title_the_price_is_info_two)
    }

    companion object

}
