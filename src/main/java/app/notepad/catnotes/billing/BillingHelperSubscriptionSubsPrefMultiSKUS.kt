/*
 * Connects to Google Play Billing for four subscription products whose ids come from string
 * resources, hands their store details to a PriceInfo, and keeps the Prefs subscription flag in
 * line with what the store reports. Construction runs initBilling, which builds the product query
 * list and starts the connection; a successful setup then requests product details and queries
 * owned subscriptions. Purchases arrive through onPurchasesUpdated or the purchase queries, are
 * acknowledged when needed, and applyPurchase sets prefs.subscriptionPurchase when the first
 * product id matches a configured id. The no-argument checkPurchase then combines that flag and
 * the one-time flag into prefs.isPurchased.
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import es.dmoral.toasty.Toasty

/**
 * The instance is its own purchases, acknowledgement and product-details listener, so every
 * billing callback lands back on this object and its shared fields.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS internal constructor(mContext: Context?, activity: Activity, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
        ProductDetailsResponseListener {
    /**
     * Holds the persisted flags subscriptionPurchase, oneTimePurchase and isPurchased, which this
     * class reads and writes.
     */
    private val prefs: Prefs
    /**
     * Built in setupBillingClient during init, so methods called after construction find it set;
     * endConnection closes it but leaves the field set.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * One SUBS Product per configured id, in the same order as subsProductsList, sent whole in a
     * single details query.
     */
    private var skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    private var getthePriceInfo: PriceInfo
    /**
     * Ids in the order monthly, quarterly, yearly, yearly; purchases are matched against these.
     */
    private val subsProductsList: MutableList<String> = ArrayList()

    /**
     * Stays empty until an OK onProductDetailsResponse, and purchaseProduct does nothing while it
     * is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()

    private var context: Context? = mContext
    /**
     * A null context throws here, at construction.
     */
    private val res: Resources = context!!.resources
    private var theactivity: Activity = activity
    private var mLastPurchaseClickTime: Long = 0
    
    // Initialization block
    init {
        // Runs after the property initializers above, so context and res are already set.
        prefs = Prefs(context!!)
        getthePriceInfo = priceIno
        initBilling()
    }

    /**
     * Appends to both lists rather than replacing them, so each call adds four more entries and
     * builds another client.
     */
    fun initBilling() {

        subsProductsList.add(res.getString(R.string.product_id_nb_subscribe_monthly)) // Monthly Sub 1
        subsProductsList.add(res.getString(R.string.product_id_nb_subscribe_threemonth)) // Quarterly Sub 2
        subsProductsList.add(res.getString(R.string.product_id_nb_subscribe_yearly)) // Yearly Sub 3
        subsProductsList.add(res.getString(R.string.product_id_subscribe_yearly)) // Yearly Sub 4

        for (i in subsProductsList.indices) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductsList[i]).setProductType(
                    BillingClient.ProductType.SUBS).build())
        }

        // The lists must be filled first because the setup callback reads skuList.
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        // The callback runs later, so prices and purchase state are not ready right after
        // construction.
        mBillingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup starts the queries; nothing retries after a failed setup.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // Only logs; nothing in this class reconnects.
            override fun onBillingServiceDisconnected() {
                Log.e("Catnotes/", "onBillingServiceDisconnected")

            }
        })
    }
    /**
     * The result goes to checkPurchase(BillingResult, List), which recomputes the subscription
     * flag from scratch.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            val skus = this
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { bresult, list -> skus.checkPurchase(bresult, list) }
        }
    }
    /**
     * The flag is reset to false first and turned back on only by a matching purchase, so a lapsed
     * subscription clears it. The response code is not read; a null or empty list leaves the flag
     * false.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>?) {
        prefs.subscriptionPurchase = false
        if (list.isNullOrEmpty()) return else {
            for (purchase in list) {
                if (purchase.isAcknowledged) { // Purchase already purchased and acknowledged
                    // Check Subscriptions
                    val msg = purchase.products[0]
                    Log.e("Catnotes/", "Compare SKU is " + msg)
                    for (i in 0..subsProductsList.size - 1) {
                        // A substring test: a configured id such as a_yearly matches a purchase
                        // whose id is a_yearly or yearly.
                        if (subsProductsList[i].contains(msg)) {
                            Log.e("Catnotes/", " Product is subscribed and setting purchase to true ")
                            prefs.subscriptionPurchase = true
                        }
                    }

                }
                // Catches purchases that are complete but not yet acknowledged; they are
                // acknowledged and applied here.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val msg = purchase.products[0]

                    for (i in 0..subsProductsList.size - 1) {
                        Log.e("Catnotes/", " Product purchasequery is purchased")
                        // The acknowledge call and applyPurchase sit inside the loop over the four
                        // ids, so they run once per entry of subsProductsList for one purchase.
                        if (!purchase.isAcknowledged) {
                            Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                            // Applied without waiting for the acknowledgement, so the flag is set
                            // even if that acknowledgement later fails.
                            applyPurchase(purchase)
                        }
                    }

                }
            }

            val returnset=prefs.subscriptionPurchase
        }
    }



    /**
     * Same query as queryPurchaseList, but it only acknowledges and applies unacknowledged
     * purchases and never resets the flag, so it can only turn subscriptionPurchase on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            val skus = this
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, purchaseList ->
                if (!purchaseList.isEmpty()) {
                    for (purchase in purchaseList) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val msg = purchase.products[0]

                            for (i in skus.subsProductsList.indices) {
                                Log.e("Catnotes/", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e(
                                        "Catnotes/",
                                        " Product purchasequery is purchased but not acknowledged"
                                    )
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    // skus reaches the instance members from inside the lambda and
                                    // is passed as the acknowledgement listener.
                                    skus.mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, skus)
                                    skus.applyPurchase(purchase)
                                }

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the answer to getAvailableProducts; on a non-OK code the previous list stays, so
     * purchaseProduct stays idle if no query ever succeeded.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        Log.e("Catnotes/", "onProductDetailsResponse SKU Details Response called ")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Ids the store does not know are missing from the result, so this list can hold fewer
            // than four entries.
            productsDetailsList=productDetails
            getthePriceInfo.theProductsList(productDetails)
        }

    }

    // Gets the Product Details
    private fun getAvailableProducts() {
        // Only called from the setup callback after an OK result.
        if (mBillingClient!!.isReady) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams,this)

        }
    }

    // Handle Purchase Calls
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Receives the result of the billing flow started in purchaseProduct. USER_CANCELED, other
        // errors, and OK with a null list all end in the same error toast.
        Log.e("Catnotes/", " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult
                .responseCode == BillingClient.BillingResponseCode.USER_CANCELED
        ) {
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Handle any other error codes.
            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()

        }
    }

    /**
     * Unlike checkPurchase, this applies every completed purchase whether or not it was already
     * acknowledged; pending purchases only log and leave the flag unchanged.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Catnotes/", " The subscription was purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Catnotes/", " The subscription is pending / purchase not compleated")

        }
    }
    /**
     * Every acknowledge call in this class reports here; only an OK code shows the toast, and
     * failures are silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }

    }
    // Marks the subscription as purchased when the product is one of the subscription products
    private fun applyPurchase(purchase: Purchase) {
        // Only the first product id is checked; a non-matching id leaves the flag as it was and
        // never sets it false.
        val msg = purchase.products[0]

        for (i in subsProductsList.indices) {
            if (subsProductsList[i].contains(msg)) {
                Log.e("Catnotes/", " Product is subscribed and setting purchase to true ")
                prefs.subscriptionPurchase = true
            }
        }

        val returnset=prefs.subscriptionPurchase

    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, not queryPurchaseList, so it never clears
     * the subscription flag.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    fun endConnection() {
        if(mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Creates and launches the billing flow for the given product.
     * @param sku the SKU of the product to be purchased
     */
    fun purchaseProduct(sku: String) {

        // The cached list only gates the call; details for sku are fetched again below.
        if (productsDetailsList.isNotEmpty()) {
            val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                )
                // Instantiate a QueryProductDetailsParams object
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()


            // sku must be a product the store returns: the callback ignores the result code and
            // reads productDetails[0] and its first offer directly.
            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { _, productDetails ->
                // the offer token comes from the first offer in ProductDetails.getSubscriptionOfferDetails()
                val offerToken = productDetails[0].subscriptionOfferDetails?.get(0)?.offerToken
                val prodDetailsParams = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails[0])
                        .setOfferToken(offerToken!!)
                        .build(),
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(prodDetailsParams)
                // Opens the store sheet on theactivity; the outcome arrives in onPurchasesUpdated.
                mBillingClient!!.launchBillingFlow(theactivity,billingFlowParams.build())

            }

        }


    }

    /**
     * Reads stored flags only, without querying the store, so it reflects the last completed
     * query. Example: subscriptionPurchase false and oneTimePurchase true give isPurchased true.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.isPurchased=true
        } else {
            prefs.isPurchased=false
        }

    }

    private fun applyUpgrades() {

    }

}
