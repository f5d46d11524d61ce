/*
 * Shows the same full-screen premium offer for the one-time product, using a layout binding shared
 * with another premium screen. onCreate creates a BillingHelperOneTime with this activity as its
 * PriceInfo listener, and the price it reports is written into the priceinfo text. The button
 * checks Prefs.isPurchased and either calls purchaseProduct or shows a notice. The code here only
 * reads that flag and never sets it.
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
import app.notepad.catnotes.databinding.ActivityPremiumBinding
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty

class PremiumActivityActive : AppCompatActivity() , PriceInfo{
    private lateinit var activityPremiumBinding: ActivityPremiumBinding
    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var billingHelperOneTime : BillingHelperOneTime
    private lateinit var preferences: SharedPreferences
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
        // Must come before the helper is constructed, which reads this lateinit field.
        priceInfo = this

        // Hide the status bar
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN

        // The binding exists before the helper is created, so a price callback from the helper
        // finds the text view ready.
        activityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)


        billingHelperOneTime = BillingHelperOneTime(mContext, this,getString(R.string.product_id_purchase),false,priceInfo)

        activityPremiumBinding.premiumbutton.setOnClickListener {
                // A true flag blocks any second purchase attempt from this screen.
                if (!prefs.isPurchased){
                    val purchase = getString(R.string.product_id_purchase)
                    billingHelperOneTime.purchaseProduct(purchase)
                }else{
                    // The notice text comes from a string resource, not a literal.
                    Toasty.info(mContext,getString(R.string.premium_already_bought),Toast.LENGTH_LONG).show()
                }
        }

    }

    override fun theSKUList(skulist: MutableList<SkuDetails>) {
    }

    override fun theProductsList(skulist: MutableList<ProductDetails>) {
    }


    @SuppressLint("SetTextI18n")
    override fun ThePurchaseInfo(sku: String, price: String) {
         // The text is built as the first string, a space, the price, a space and the second
         // string. For example, a price of 1.49 gives the first string, then 1.49, then the second
         // string.
         activityPremiumBinding.priceinfo.text = resources
             .getString(R.string.title_the_price_is) +" "+ price + " " +
                resources.getString(R.string.title_the_price_is_info_two)
    }

    companion object

}
