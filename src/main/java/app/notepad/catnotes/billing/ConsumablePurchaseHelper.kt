/*
 * Wraps a Play Billing client for a fixed list of product ids. Construction builds the product
 * query list and opens the connection; once setup reports OK, it fetches product details and the
 * owned in-app purchases. Details arrive in onProductDetailsResponse, are cached and handed to the
 * hosting context through its ConsumeInfo interface, and purchaseProduct needs that cache before
 * it will start a billing flow. Completed purchases come back through onPurchasesUpdated and are
 * consumed, with consume success reported to the same ConsumeInfo. The isconsumable flag decides
 * whether owned items update prefs.oneTimePurchase or get consumed, and endConnection closes the
 * client when the host is done.
 */
package app.notepad.catnotes.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

import app.notepad.catnotes.R
import app.notepad.catnotes.prefs.Prefs

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null and must implement ConsumeInfo, or construction fails at a !! or at
 * the cast before billing starts.
 */
class ConsumablePurchaseHelper(
    private val mContext: Context?,
    activity: Activity,
    skulist: List<String>,
    consumable: Boolean
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {
    private var theactivity = activity

    private var context: Context? = mContext
    /**
     * Product entries built in initBilling from the ids and sent as the query in
     * getAvailableProducts.
     */
    private var skuListConsumable: MutableList<QueryProductDetailsParams.Product> = arrayListOf()
    private var mBillingClient: com.android.billingclient.api.BillingClient? = null
    private var mSkuList: List<String> = arrayListOf()
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Ids used to match purchases by product id; initBilling appends to it, so each call adds the
     * ids again.
     */
    private val consumableProductsList: MutableList<String> = arrayListOf()
    /**
     * Filled only by onProductDetailsResponse on an OK result and empty until then, which makes
     * purchaseProduct do nothing.
     */
    private var productsDetailsList: MutableList<ProductDetails> = arrayListOf()
    /**
     * Created during construction, so a null context throws here.
     */
    private val prefs = Prefs(context!!)
    /**
     * When true, owned items are consumed; when false, they are treated as one-time purchases
     * recorded in prefs.oneTimePurchase.
     */
    private var isconsumable = consumable
    private var res: Resources

    /**
     * Public accessor for isconsumable; a change affects later checkPurchase and
     * acknowledgeUnacknowledgedPurchases runs.
     */
    var setConsumable: Boolean
        get() = isconsumable
        set(theconsumable) {
            isconsumable = theconsumable
        }
    private var gettheConsumeInfo: ConsumeInfo

    /**
     * mSkuList must be set before initBilling reads it, and res and gettheConsumeInfo must be set
     * before any callback from the connection that initBilling starts can use them.
     */
    init {
        mSkuList = skulist
        res = context!!.getResources()
        // The hosting context is expected to receive the billing callbacks
        gettheConsumeInfo = context as ConsumeInfo
        initBilling()
    }

    /**
     * For ids ["a","b"], both are copied into consumableProductsList and two Product entries are
     * built before the connection is opened.
     */
    fun initBilling() {
        for (i in mSkuList.indices) {
            consumableProductsList.add(mSkuList[i])
        }
        for (i in consumableProductsList.indices) {
            val theproduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(consumableProductsList[i])
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            skuListConsumable.add(theproduct)
        }
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // The helper registers itself as the PurchasesUpdatedListener, so results of
        // launchBillingFlow arrive in onPurchasesUpdated.
        mBillingClient =
            com.android.billingclient.api.BillingClient.newBuilder(context!!).enablePendingPurchases()
                .setListener(this)
                .build()
        mBillingClient?.let { billingClient ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult?.responseCode
                    // Details and owned purchases are queried only after a successful setup; any
                    // other code leaves the details cache empty.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()

                    }
                }

                // Only logs; no reconnect is attempted here.
                override fun onBillingServiceDisconnected() {
                    Log.e("Catnotes/", "onBillingServiceDisconnected")
                }

            })
        }
    }

    /**
     * Asks for owned in-app purchases asynchronously and hands the result to checkPurchase in the
     * callback.
     */
    fun queryPurchaseList() {
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()

        mBillingClient?.queryPurchasesAsync(params) { billingResult, list ->
            checkPurchase(billingResult, list)
        }
    }

    /**
     * In one-time mode it first resets prefs.oneTimePurchase to false, then sets it true if an
     * acknowledged purchase's first product id is contained in a configured id. With ids ["pro"]
     * and an acknowledged "pro" purchase the flag ends true, and an empty list leaves it false. In
     * consumable mode prefs are never touched, and bresult is not read.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.oneTimePurchase = false
        }
        if (list.isNotEmpty()) {

            for (purchase in list) {
                // Only acknowledged purchases count, so a bought but unacknowledged item leaves
                // the flag false until acknowledgeUnacknowledgedPurchases handles it.
                if (purchase.isAcknowledged) {
                    // Only the first product of each purchase is checked.
                    val product = purchase.products[0]
                    for (i in consumableProductsList.indices) {
                        // This is a substring test on the configured id:
                        // "pro_yearly".contains("pro") is true, so a purchase of "pro" matches a
                        // configured "pro_yearly".
                        if (consumableProductsList[i].contains(product)) {
                            Log.e(
                                "Catnotes/",
                                " Product one time purchase is found and purchased"
                            )
                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }
                        }
                    }
                }
            }

            if (!isconsumable) {
                prefs.oneTimePurchase
            }
        }
    }

    /**
     * Re-queries owned in-app purchases and skips any not in the PURCHASED state. Each one
     * matching a configured id is acknowledged and recorded in prefs in one-time mode, or consumed
     * in consumable mode.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()

        mBillingClient?.queryPurchasesAsync(params) { billingResult, purchaseList ->

            if (purchaseList.isNotEmpty()) {
                for (purchase in purchaseList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val product = purchase.products[0]
                        // The match is tested once per configured id, so a purchase whose id is
                        // contained in two configured ids is acknowledged or consumed twice.
                        for (i in consumableProductsList.indices) {
                            Log.e(
                                "Catnotes/",
                                " OneTimeProduct is purchased"
                            )
                            if (consumableProductsList[i].contains(product)) {
                                if (!isconsumable) {
                                    Log.e(
                                        "Catnotes/",
                                        " Product onetimepurchase is purchased"
                                    )
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Catnotes/",
                                            " Product purchaseonetime is purchased but not acknowledged"
                                        )
                                        val params = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken).build()

                                        // The acknowledgement result arrives in
                                        // onAcknowledgePurchaseResponse, while applyPurchase runs
                                        // right away without waiting for it.
                                        mBillingClient!!.acknowledgePurchase(
                                            params,
                                            this
                                        )
                                        applyPurchase(purchase)
                                    }
                                } else {
                                    consumePurchase(purchase)
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Replaces the cache with the returned details and forwards them to the host only on OK with a
     * non-empty list; on any other code the previous cache stays.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            productsDetailsList = productDetails
            if (productsDetailsList.isNotEmpty()) {
                productsDetailsList = productDetails
                gettheConsumeInfo.theProductsList(productDetails)
            } else {
                Log.e("Catnotes/", " theOneTimeSKUList is empty or null")
            }
        }
    }

    /**
     * Called from the setup callback; it sends the query built in initBilling, and the answer is
     * routed to onProductDetailsResponse. It throws if the client is null.
     */
    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady) {
            if (mBillingClient!!.isReady) {
                val queryProductDetailsParams: QueryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(skuListConsumable)
                        .build()

                mBillingClient!!.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    this
                )

            }

        }

    }

    /**
     * On OK with a list, every purchase goes to handlePurchase. ITEM_ALREADY_OWNED and ERROR only
     * log, and any other code, including a user cancellation, shows the purchase-problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Catnotes/", "on purchase updated called ConsumablePurchaseHelper")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val purchaseIterator: Iterator<*> = purchases.iterator()

            while (purchaseIterator.hasNext()) {
                val purchase = purchaseIterator.next() as Purchase
                handlePurchase(purchase)
            }
        } else {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.e("Catnotes/", "Error onPurchasesUpdated = Item already owned")
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
                Log.e(
                    "Catnotes/",
                    "Error onPurchasesUpdated = Error 6 Fatal error during the API action"
                )
            } else {
                Toasty.error(
                    context!!,
                    res.getString(R.string.inapp_purchase_problem),
                    Toasty.LENGTH_LONG
                ).show()
            }
        }

    }

    /**
     * Every updated purchase is consumed, whatever isconsumable or the purchase state is.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        consumePurchase(purchase)
        purchase.purchaseState
    }

    /**
     * Shows the success string only on OK; other results show nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(
                context!!,
                res.getString(R.string.inapp_purchase_success),
                Toasty.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Sets prefs.oneTimePurchase true when the purchase's first product id is contained in a
     * configured id; it never sets the flag back to false.
     */
    private fun applyPurchase(purchase: Purchase) {
        val product = purchase.products[0]
        for (i in consumableProductsList.indices) {
            if (consumableProductsList[i].contains(product)) {

                Log.e("Catnotes/", "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.oneTimePurchase = true
            }
        }

        prefs.oneTimePurchase

    }

    /**
     * Consumes by purchase token; on OK the host receives getSuccess(true), while a failure
     * produces no callback.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        if (mBillingClient != null) {
            mBillingClient?.consumeAsync(consumeParams) { responseCode, purchaseToken ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("Catnotes/", "Item Consumed!!!")
                    gettheConsumeInfo.getSuccess(true)
                }
            }
        }
    }

    /**
     * Public entry point that runs the acknowledge-or-consume pass over owned purchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Ends the client connection but keeps the client reference.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient?.endConnection()
        }
    }

    private fun applyUpgrades() {

    }

    /**
     * Does nothing until product details are cached. It then queries details for sku as an in-app
     * product and launches the billing flow on theactivity with the first returned entry, and the
     * outcome arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (productsDetailsList.isNotEmpty()) {

            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
            )

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                                   productDetailsList ->
                val offerId =
                    productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken

                // The flow uses productDetailsList[0], so an empty result list throws inside this
                // callback.
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // Launch the billing flow
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
            }

        }

    }
}
