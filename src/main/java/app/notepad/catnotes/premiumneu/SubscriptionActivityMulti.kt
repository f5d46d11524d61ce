/*
 * Offers premium as a monthly, three-month or yearly subscription on a page with a toolbar and
 * back navigation. One multi-product billing helper serves all three buttons. Each button passes
 * its own product id from resources to purchaseProduct unless prefs.isPurchased is already true.
 * The activity implements PriceInfo and hands itself to the helper, so prices reported through
 * that interface reach ThePurchaseInfo, which routes each one to the label for the matching
 * product id. onResume recomputes isPurchased from the one-time and subscription flags before any
 * button can be pressed.
 */
package app.notepad.catnotes.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPref
import app.notepad.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.R
import app.notepad.catnotes.databinding.ActivityPremiumSubscriptionMultiBinding
import app.notepad.catnotes.prefs.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {
    private var preferences: SharedPreferences? = null
    private lateinit var menu: Menu
    private lateinit var priceInfo: PriceInfo
    private lateinit var binding: ActivityPremiumSubscriptionMultiBinding

    private lateinit var mContext: Context
    private lateinit var prefs: Prefs
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    companion object{}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding  = ActivityPremiumSubscriptionMultiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext=this
        prefs =  Prefs(mContext)
        priceInfo=this


        setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the line above installs the toolbar, so the action bar exists for
        // the non-null assertion. The up arrow is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this@SubscriptionActivityMulti,priceInfo)

        // The three handlers differ only in the product id. A one-time purchase also blocks them,
        // because isPurchased covers both flags.
        binding.premiumbuttonmonthly.setOnClickListener { view ->

            if (prefs.isPurchased == true) {

                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()

            }else {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_monthly))
                return@setOnClickListener
            }
        }

        binding.premiumbuttonthreemonths.setOnClickListener { view ->
            if (prefs.isPurchased == true) {

                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()

            }else {
                billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_threemonth))
                return@setOnClickListener
            }
        }


        binding.premiumbuttonyearly.setOnClickListener { view ->
            if (prefs.isPurchased == true) {

                Toasty.info(mContext,  getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()

            }else {
                billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_nb_subscribe_yearly))
                return@setOnClickListener
            }
        }


        return
    }



    override fun ThePurchaseInfo(sku: String?, price: String?) {
        // The ids are compared in order and the first match sets its label. An sku that matches
        // none of the three, including null, changes nothing. Each price is padded with one space
        // on each side, so 4.99 becomes " 4.99 ".
        if (sku == resources.getString(R.string.product_id_nb_subscribe_monthly)) {

            binding.pricemonthly.text = " " + price + " "
        }else

            if (sku == (resources.getString(R.string.product_id_nb_subscribe_threemonth))) {
                binding.pricethreemonth.text = " " + price + " "

            }else

                if (sku == (resources.getString(R.string.product_id_nb_subscribe_yearly))) {
                    binding.priceyearly.text = " " + price + " "
                }

    }

    override fun onResume() {
        super.onResume()
        // Premium is unlocked by either a one-time purchase or a subscription
        if ((prefs.oneTimePurchase != true)&&(prefs.subscriptionPurchase != true)) {
            // This runs only when neither flag is exactly true, so null flags count as not bought.
            prefs.isPurchased = false
        }else{
            prefs.isPurchased = true
            return
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        // The menu is kept in a lateinit field, so it can be read only after the menu has been
        // created; reading it earlier throws.
        this.menu = menu
        var item : MenuItem

        item = menu.findItem(R.id.action_fav)

        return true
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the page, and every other item goes to the default
            // handling.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
