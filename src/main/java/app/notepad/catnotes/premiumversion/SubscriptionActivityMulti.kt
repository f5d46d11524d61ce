/*
 * Offers monthly, three-month and yearly subscription plans through one multi-product billing
 * helper that calls back into this activity as its PriceInfo. theProductsList receives
 * ProductDetails and labels each plan button with its price. The older callbacks only log or do
 * nothing. Each purchase button checks prefs.isPurchased, which checkPurchase recomputes from the
 * subscription and one-time flags on every resume and when leaving the screen. The helper is built
 * in onCreate and built again in every onResume into the same field, and its connection is ended
 * when the user leaves through the up button or back.
 */
package app.notepad.catnotes.premiumversion

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.notepad.catnotes.R
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPref
import app.notepad.catnotes.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import app.notepad.catnotes.billing.PriceInfo
import app.notepad.catnotes.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {
    private lateinit var mContext: Context
    private var preferences: SharedPreferences? = null
    private lateinit var priceInfo: PriceInfo
    private lateinit var prefs: Prefs
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =
        null
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        // onResume always follows onCreate and assigns a new helper to this field, so the buttons
        // use whichever helper was made last.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(
            mContext,
            this@SubscriptionActivityMulti,
            priceInfo
        )
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar. The up arrow
        // enabled here arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val thestring = getString(R.string.subscription_multi_message_new)
        // The store's subscription page is opened with ACTION_VIEW, so the system chooses the app
        // that handles the link.
        binding.managesubsbutton.setOnClickListener(View.OnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/account/subscriptions"
                )
            )
            startActivity(browserIntent)
        })
        binding.premiumbuttonmonthly.setOnClickListener(View.OnClickListener {
            // When the helper field is null, the tap does nothing and shows no message.
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) billingHelperSubscriptionSubsPrefMultiSKUS!!
                    .purchaseProduct(
                        resources
                            .getString(R.string.product_id_nb_subscribe_monthly)
                    )
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        })
        binding.premiumbuttonthreemonths.setOnClickListener(View.OnClickListener {
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(
                        resources
                            .getString(R.string.product_id_nb_subscribe_threemonth)
                    )
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        })
        binding.premiumbuttonyearly.setOnClickListener(View.OnClickListener {
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(
                        resources
                            .getString(R.string.product_id_nb_subscribe_yearly)
                    )
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun ThePurchaseInfo(sku: String?, price: String?) {
        Log.e("Catnotes/", " The PurchaseInfo is called ")
    }

    override fun theSKUList(skulist: MutableList<SkuDetails>?) {}
    override fun theProductsList(skulist: MutableList<ProductDetails>?) {
        // The null-or-empty case is logged here and again in the else branch at the end.
        if (skulist == null || skulist.isEmpty()) {
            Log.e("Catnotes/", " theSKUList is empty or null")
        }
        if (skulist != null && !skulist.isEmpty()) {
            Log.e("Catnotes/", " theSKUList is not null and size is " + skulist.size)

            val Size = skulist.size
            // The products are checked one at a time. If a product id matches none of the three
            // ids it is skipped, and if an id appears twice the later entry sets the label.
            for (S in 0 until Size) {
                Log.e("Catnotes/", " S is $S")
                val skusOfferdetailist = skulist[S].subscriptionOfferDetails

                // The price comes from the first pricing phase of the first offer. Example: a
                // monthly product whose first phase is formatted "1.99" makes the button read
                // subscription_multi_monthly followed by " 1.99".
                val theprice =
                    skusOfferdetailist?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                Log.e("Catnotes/", "When SKU called  and SKU is " + skulist[S].productId)
                // Products are matched by comparing productId with the same string resources the
                // buttons pass to purchaseProduct.
                if (skulist[S]
                        .productId == resources.getString(R.string.product_id_nb_subscribe_monthly)
                ) {
                    Log.e("Catnotes/", " The price monthly is $theprice")
                    binding.premiumbuttonmonthly.text =
                        (resources.getString(R.string.subscription_multi_monthly)
                                + " " + theprice)
                } else if (skulist[S]
                        .productId == resources.getString(R.string.product_id_nb_subscribe_threemonth)
                ) {
                    Log.e("Catnotes/", " The price threemonth is $theprice")
                    binding.premiumbuttonthreemonths.text =
                        (resources.getString(R.string.subscription_multi_threemonth)
                                + " " + theprice)
                } else if (skulist[S]
                        .productId == resources.getString(R.string.product_id_nb_subscribe_yearly)
                ) {
                    Log.e("Catnotes/", " The price yearly is $theprice")
                    binding.premiumbuttonyearly.text =
                        (resources.getString(R.string.subscription_multi_yearly)
                                + " " + theprice)
                }
            }
        } else {
            Log.e("Catnotes/", " SKU Detailist is emptry")
        }
    }

    override fun onResume() {
        super.onResume()
        // A new helper replaces the one from onCreate or from the previous resume, so a return
        // from the purchase flow gets a fresh one.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(
            mContext,
            this@SubscriptionActivityMulti,
            priceInfo
        )
        // Refreshing the flag on resume lets the purchase buttons see a purchase recorded while
        // the screen was away.
        checkPurchase()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow refreshes the purchase flag, ends the helper's connection, and
        // then closes the screen, consuming the event.
        if (id == android.R.id.home) {
            Log.e("Catnotes/", " home button called")
            checkPurchase()
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null && billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first and by default finishes the activity. The flag refresh
        // and the connection shutdown still run afterwards in this same call.
        super.onBackPressed()
        checkPurchase()
        Log.e("Catnotes/", " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null && billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }
    }

    /**
     * Both the subscription flag and the one-time flag count as premium. isPurchased is written in
     * both branches, so a lapsed subscription with no one-time purchase clears it.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    companion object
}
