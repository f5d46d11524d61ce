/*
 * Wraps a Play Billing client for four subscription products whose ids come from string resources,
 * and keeps one subscription flag in Prefs in step with what the store reports. Construction
 * builds the client and connects at once. When setup reports OK, it requests product details,
 * which are cached and handed to the PriceInfo, and it queries existing subscriptions to recompute
 * the flag. purchaseProduct can only start a purchase after those details have arrived, and its
 * results come back through onPurchasesUpdated, which acknowledges new purchases and sets the
 * flag. All callbacks share the client, the id list and the flag, and endConnection closes the
 * client.
 */
package capp.notepad.catnotes.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast

import app.notepad.catnotes.R
import app.notepad.catnotes.billing.PriceInfo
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
import com.android.billingclient.api.SkuDetailsResponseListener

import es.dmoral.toasty.Toasty

/**
 * Acts as its own listener for purchase updates, acknowledgements and product details, so the
 * client and all three callbacks report back into this one object.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUSAlt(mContext: Context?, activity: Activity, priceIno:PriceInfo) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {
    private var context: Context?
    private var theactivity:Activity
    private var res: Resources
    /**
     * Property initialisers run in declaration order before the init block, so a null context
     * throws a NullPointerException here before anything else is set up.
     */
    private val prefs: Prefs = Prefs(mContext!!)
    private val mContext: Context?
    private var mBillingClient: BillingClient? = null
    /**
     * Filled in initBilling in a fixed order. Every sku check reads indexes 0 to 3, so the list
     * must hold at least four ids before any purchase is checked.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until a successful details response replaces it, and purchaseProduct searches
     * only this list.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var mLastPurchaseClickTime: Long = 0
    private var getthePriceInfo:PriceInfo

    init {
        context = mContext
        theactivity = activity
        res = context!!.resources
        this.mContext = mContext
        getthePriceInfo = priceIno
        // Runs last so that the context and resources it reads are already assigned; connecting
        // therefore starts during construction.
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        setupBillingClient()
        applyUpgrades()
    }

    private fun applyUpgrades() {
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases()
            .setListener(this).build()
        // The connection is asynchronous. Product details and the purchase query start only from
        // the OK branch of this callback, so a failed setup leaves the detail list empty and the
        // flag unchanged.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only logs; nothing else in this object reacts to the disconnect.
                Log.e("Catnotes/", "onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS
        ) { bresult, list ->
            checkPurchase(
                bresult,
                list
            )
        }
    }

    /**
     * Recomputes the flag from scratch. It is cleared first, then set when an acknowledged
     * purchase carries one of the four ids, or when a purchased but unacknowledged one does, which
     * is also acknowledged. For example, an empty list leaves the flag false, and a list holding
     * only a pending monthly purchase also leaves it false because neither branch matches. The
     * result code is never consulted.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.subscriptionPurchase = false
        if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Catnotes/", s)
                        if (s.equals(mSkuList.get(0)) || s.equals(mSkuList.get(1)) || s.equals(
                                mSkuList.get(2)
                            ) || s.equals(mSkuList.get(3))
                        ) {
                            Log.e(
                                "Catnotes/",
                                " Product is subscribed and setting purchase to true "
                            )
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                // An already acknowledged purchase was matched by the loop above, so this branch
                // only adds the acknowledgement for purchases still waiting for it.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("Catnotes/", s)
                        if (s.equals(mSkuList.get(0)) || s.equals(mSkuList.get(1)) || s.equals(
                                mSkuList.get(2)
                            ) || s.equals(mSkuList.get(3))
                        ) {
                            Log.e("Catnotes/", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e(
                                    "Catnotes/",
                                    " Product purchasequery is purchased but not acknowledged"
                                )
                                val acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken).build()
                                // applyPurchase sets the flag straight after this call, without
                                // waiting for the acknowledgement result.
                                mBillingClient!!.acknowledgePurchase(
                                    acknowledgePurchaseParams,
                                    this
                                )
                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            prefs.subscriptionPurchase
        }
    }

    /* This function will go through all the purchases that are there and check the availables ones for a subscription
        that is paid && not ack'd, and process the ack, so the subscription is ack'd for each purchase
     */ fun acknowledgeUnacknowledgedPurchases() {
        // Unlike checkPurchase, this never clears the flag and can only set it true for newly
        // acknowledged purchases. It does nothing when the client is null.
        mBillingClient?.apply {
            queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { _, list ->
                if (!list.isEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("Catnotes/", s)
                                if (s.equals(mSkuList.get(0)) || s.equals(
                                        mSkuList.get(
                                            1
                                        )
                                    ) || s.equals(mSkuList.get(2)) || s.equals(mSkuList.get(3))
                                ) {
                                    Log.e("Catnotes/", " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Catnotes/",
                                            " Product purchasequery is purchased but not acknowledged"
                                        )
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this@BillingHelperSubscriptionSubsPrefMultiSKUSAlt
                                        )
                                        applyPurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the client after querySkuDetailsAsync. On OK the new list replaces the cache and
     * goes to the PriceInfo; on any other code the previous cache stays.
     */
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetails: List<SkuDetails>?
    ) {
        Log.e("Catnotes/", "SKU Details Response called ")
        // process here the result from querySkuDetailsAsync.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Assumes the list is non-null whenever the code is OK; a null here would throw.
            mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails )
        }
    }

    private fun getAvailableProducts() {
        // All four ids are requested in one SUBS query, and only while the client reports ready.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        }
    }

    /**
     * Receives the results of launchBillingFlow. Any code other than OK, including a user
     * cancelling, or a null list, shows the problem toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("Catnotes/", " onPurchasesUpdated Called")
        if (Integer.valueOf(billingResult.responseCode) == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A purchased subscription sets the flag at once, whether or not it was already acknowledged.
     * A pending one only logs and leaves the flag as it was, so it counts only after a later
     * update or query sees it as purchased.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Catnotes/", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Catnotes/", " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Only an OK acknowledgement shows the success message; other codes are silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Sets the flag true when any sku in the purchase matches one of the four ids. It never sets
     * the flag false, so clearing happens only in checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) {
            Log.e("Catnotes/", s)
            if (s.equals(mSkuList.get(0)) || s.equals(mSkuList.get(1)) || s.equals(mSkuList.get(2)) || s.equals(
                    mSkuList.get(3)
                )
            ) prefs.subscriptionPurchase = true
        }
        prefs.subscriptionPurchase

    }

    /**
     * Recovers subscriptions that were left unacknowledged, without clearing the flag first.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * The client reference is kept after closing, so later calls in this object still reach the
     * closed client.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Matches the requested id against the cached details by exact string, and the first match
     * launches the purchase flow on the stored activity, then stops. An id not among the details,
     * or a call made before the details response arrived, launches nothing. onPurchasesUpdated
     * only hears back when a flow was actually launched.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("Catnotes/", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Catnotes/", " SKU found")
                    val billingFlowParams =
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    break
                }
            }
        } else {
            Log.e("Catnotes/", " Purchasebutton skudetails is empty")
        }
    }
}
