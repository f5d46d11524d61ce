/*
 * Wraps Google Play Billing for one subscription product, whose id is the constructor's sku.
 * Construction builds and connects a BillingClient. Once setup reports OK, it fetches that
 * product's details and re-checks the subscriptions the user owns. Ownership is kept as a boolean
 * flag in Prefs, and the price of the yearly product is passed back through the PriceInfo
 * callback. purchaseProduct starts the purchase flow from the cached details; its result comes
 * back through onPurchasesUpdated, which acknowledges the purchase when needed and sets the flag,
 * and endConnection releases the client.
 */
package app.notepad.catnotes.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import es.dmoral.toasty.Toasty

/**
 * Deprecation warnings are suppressed for the SkuDetails-based query and billing-flow calls below.
 * The instance registers itself as both the purchase-update listener and the acknowledgement
 * listener, so those callbacks run on this object.
 */
@Suppress("DEPRECATION")
class BillingHelperSubscriptionSubsPref(
    private val mContext: Context?,
    activity: Activity,
    sku: String,
    priceIno: PriceInfo
) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Product ids sent in the details query. initBilling appends skuname, so each call to
     * initBilling adds another copy and builds a new client.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Stays empty until a details query returns OK, and purchaseProduct can launch a flow only
     * from entries stored here.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var context: Context?
    private var theactivity: Activity
    private val prefs: Prefs
    private var skuname: String
    private var res: Resources
    private var getthePriceInfo: PriceInfo

    init {
        context = mContext
        theactivity = activity
        // A null context makes these non-null assertions throw during construction, even though
        // the parameter type accepts null.
        prefs = Prefs(context!!)
        skuname = sku
        res = context!!.resources
        getthePriceInfo = priceIno
        // Called last, so every field is already assigned before any billing callback can read
        // them.
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient =
            BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()
        // The connection is asynchronous. Products and purchases are queried only from the OK
        // branch, and a disconnect is just logged.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Catnotes/", "onBillingServiceDisconnected")
            }
        }
        )
    }

    //****Check Subscription
    fun queryPurchaseList() {
        // The local copy lets the null check smart-cast, which a mutable property would not allow.
        val mBillingClient = mBillingClient
        if (mBillingClient != null) {
            mBillingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { bresult, list ->
                checkPurchase(
                    bresult,
                    list
                )
            }
        }
    }

    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // The flag is reset first, so an empty list leaves it false. It ends true only if some
        // purchase listing skuname is already acknowledged, or is purchased and gets acknowledged
        // here. For example, an acknowledged purchase with skus ["x", skuname] sets it true.
        prefs.subscriptionPurchase = false
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (skuid in purchase.skus) {
                        Log.e("Catnotes/", skuid)
                        if (skuid == skuname) {
                            Log.e("Catnotes/", " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }
                // This check is separate from the acknowledged check above, so a purchased,
                // acknowledged purchase passes both. Only the unacknowledged case triggers
                // acknowledgement.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (skuid in purchase.skus) {
                        Log.e("Catnotes/", skuid)
                        if (skuid == skuname) {
                            Log.e("Catnotes/", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")
                                val params =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                mBillingClient!!.acknowledgePurchase(params, this)
                                // The flag is set right away, without waiting for
                                // onAcknowledgePurchaseResponse.
                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            prefs.subscriptionPurchase
        }
    }

    /**
     * Repeats the acknowledgement half of checkPurchase but ignores the result code and never
     * resets the flag, so it can only turn it true.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, list ->
            if (list.isNotEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (skuid in purchase.skus) {
                            Log.e("Catnotes/", skuid)
                            if (skuid == skuname) {
                                Log.e("Catnotes/", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")
                                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                    mBillingClient!!.acknowledgePurchase(params, this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //*** getAvailableProducts
    /***
     * getAvailableProducts
     * Will be called when it gets connect to the client
     * We will know which products are available from here.
     * Use mskulist to see which are the products that are available for subscription
     */
    private fun getAvailableProducts() {
        // Reached only after setup returned OK. The readiness check still guards calls made at any
        // other time.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS).build()
            mBillingClient!!.querySkuDetailsAsync(
                params
            ) { billingResult, mSkuDetailsList ->
                // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Caching the list here is what enables purchaseProduct later. The details
                    // come from mSkuList, the same single product id.
                    this@BillingHelperSubscriptionSubsPref.mSkuDetailsList = mSkuDetailsList!!
                    if (mSkuDetailsList != null && mSkuDetailsList.isNotEmpty()) {
                        for (skuDetails in mSkuDetailsList) {
                            val sku = skuDetails.sku
                            val price = skuDetails.price
                            // Only an entry whose id equals the yearly product string resource has
                            // its price forwarded. Any exception from the callback is caught and
                            // printed, so it does not leave the billing callback.
                            if (res.getString(R.string.product_id_subscribe_yearly) == sku) {
                                Log.e("Catnotes/", " The price is $price")
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        Log.e("Catnotes/", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }

    /**
     * This method will be called from billing when a purchase is billed.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Catnotes/", " onPurchasesUpdated Called")

        // Every non-OK code shows the problem toast, including a user cancellation, as does an OK
        // result with a null list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Will be called from onPurchasesUpdated.
     * Used to see if the purchase was successfull and if it was aknowledge it to billing service
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        // A purchased state applies the entitlement whether or not it was already acknowledged. A
        // pending state is logged and does not change the flag.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            /***
             * If Purchase is in Purchased state and If it is not acknowledged we must acknowledge
             * The entitlement is applied either way
             */
            Log.e("Catnotes/", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The reply arrives asynchronously in onAcknowledgePurchaseResponse on this
                // object.
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        /***
         * Pending purchases are only logged
         */
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Catnotes/", " The subscription is pending / purchase not compleated")
        }
    }

    /***
     * onAcknowledgePurchaseResponse
     * Will be called after the Billingservice is successfully acknowledge
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The toast is shown only when the acknowledgement returns OK; other codes produce no
        // message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }

    /***
     * applyPurchase
     * Function to apply the users purchase
     */
    private fun applyPurchase(purchase: Purchase) {
        // Only sets the flag to true and never clears it. A purchase whose skus omit skuname
        // leaves the flag as it was.
        for (skuid in purchase.skus) {
            Log.e("Catnotes/", skuid)
            if (skuid == skuname) {
                prefs.subscriptionPurchase = true
            }
        }
        prefs.subscriptionPurchase
    }

    /**
     * applyUpgrades
     * Called from initBilling; currently does nothing
     */
    private fun applyUpgrades() {
    }

    /***
     * queryPurchases
     * Acknowledges any purchased but unacknowledged subscriptions
     */

    fun queryPurchases() {
        // The result is processed asynchronously in the query callback, so the flag may change
        // after this returns.
        acknowledgeUnacknowledgedPurchases()
    }

    /***
     * endConnection
     * dispose the instance of the billing client
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /*** purchaseProduct
     * The first step to purchase SKU is get the product Detail
     * We can get sku detail from getAvailableProducts
     * launch billing flow by calling launchBillingFlow API of the Billing Client
     */
    fun purchaseProduct(sku: String) {
        // Before the details query has succeeded, this only logs and launches nothing. A sku
        // missing from the cached list also ends the loop without a flow.
        if (!mSkuDetailsList.isEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("Catnotes/", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Catnotes/", " SKU found")
                    val purchaseParams =
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    mBillingClient!!.launchBillingFlow(theactivity, purchaseParams)
                    // Stops at the first matching entry, so at most one billing flow is launched
                    // per call.
                    break
                }
            }
        } else {
            Log.e("Catnotes/", " Purchasebutton skudetails is empty")
        }
    }
}
