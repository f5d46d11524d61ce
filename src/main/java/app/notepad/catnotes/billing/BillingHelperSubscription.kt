/*
 * Wraps a Google Play BillingClient for a single subscription SKU and mirrors ownership of it into
 * Prefs.isPurchased. Construction connects the client; once setup succeeds it loads product
 * details and then rebuilds the purchase flag from the owned subscriptions. Purchases made through
 * purchaseProduct return through onPurchasesUpdated, which acknowledges them and sets the flag.
 * Every query and callback runs asynchronously, so the flag and the stored details list hold
 * nothing useful until the setup callback has completed.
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
 * A null context throws right away, because the prefs and res initializers below force it with !!.
 */
class BillingHelperSubscription(
        private val mContext: Context?, activity: Activity, sku: String) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener{
    private var mBillingClient: BillingClient? = null

    //List of available SkuProductsIds for purchases.
    private val mSkuList = ArrayList<String>()
    //List of product details for all available products in the store
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    /**
     * Assigned nowhere in this class.
     */
    private var mLastPurchaseClickTime: Long = 0

    private val context: Context? = mContext
    /**
     * The activity is kept only so that purchaseProduct can launch the purchase flow from it.
     */
    private val theactivity: Activity = activity


    private val prefs: Prefs = Prefs(mContext!!)
    /**
     * This is the only SKU this helper queries, checks or grants. Every ownership test compares
     * purchase SKUs against it.
     */
    private val skuname: String = sku
    private val res: Resources = context!!.resources

    /**
     * Starts the connection during construction, so the caller gets no chance to do anything
     * before setup begins.
     */
    init {
        initBilling()
    }

    /**
     * A second call appends the SKU to mSkuList again and builds a new client that replaces
     * mBillingClient.
     */
    fun initBilling() {
        mSkuList.add(skuname)

        //Setup billing client, get product details and query current purchases
        setupBillingClient()

        applyUpgrades()

    }

    /**
     * enablePendingPurchases is required by the library before build(). Passing this as the
     * listener routes every purchase update to onPurchasesUpdated.
     */
    private fun setupBillingClient() {
        /*
         * Instantiate the Builder class and call enablePendingPurchases()
         */mBillingClient = BillingClient
                .newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        /*
         * Start the connection to the Play billing services
         */if (mBillingClient != null) {
            // Connection is asynchronous. Nothing below runs until Play answers, and a failed
            // setup leaves the flag and the details list unchanged.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    //Check if response is ok and query purchase exists
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Product details must load before purchaseProduct can find anything to
                        // launch. This only starts that request and does not wait for it.
                        getAvailableProducts()
                        // Clears a stale true before the query, so the flag never keeps an old
                        // grant while the owned-purchase list is still arriving.
                        prefs.isPurchased = false
                        queryPurchaseList()

                    }
                }

                // The disconnect is only logged. Later calls keep using the same client, and
                // nothing here reconnects it.
                override fun onBillingServiceDisconnected() {
                    Log.e("Catnotes/", "onBillingServiceDisconnected")
                }
            })
        }
    }




    //Queries the owned subscriptions and updates the stored purchase state.

    fun queryPurchaseList() {

        if(mBillingClient != null)  {

            // The result comes back on the library's callback, not on the caller's thread, so the
            // flag is updated some time after this returns.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
                checkPurchase(billingResult,list)
            }

        }

    }

    /**
     * Rebuilds the flag from scratch. It stays false for an empty list and ends true only if an
     * acknowledged purchase contains skuname.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>){
        prefs.isPurchased = false

            if (list.isEmpty()) {
            }else {



            for (purchase in list) {
                // Unacknowledged or pending purchases never count here, even when their state is
                // PURCHASED. acknowledgeUnacknowledgedPurchases covers that case.
                if(purchase.isAcknowledged){
                    for (purchases in purchase.skus) {
                        Log.e("Catnotes/", purchases)
                        if(purchases.equals(skuname)){
                            //This block is executed when product purchase is acknowledged and found
                            Log.e("Catnotes/", " Product is found and subscribed")
                            prefs.isPurchased = true
                        }
                    }
                }
            }

                prefs.isPurchased

        }



    }

    /*Acknowledges any purchased but unacknowledged subscription.
      So this can be used as a backup for making sure the purchases is counted
      you can call this whenever you need to check for purchase status
     */

    fun acknowledgeUnacknowledgedPurchases() {

        if(mBillingClient != null)  {

            // Lists owned subscriptions again, independently of checkPurchase. For example, a
            // PURCHASED subscription for skuname with isAcknowledged false is acknowledged and
            // granted here.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
                            if (list.isEmpty()) {

                            }else {
                                for (purchase in list) {
                                    // Pending purchases are skipped because only the PURCHASED
                                    // state passes.
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        for (purchases in purchase.skus) {
                                            Log.e("Catnotes/", purchases)
                                            if (purchases.equals(skuname)) {
                                                //This block is executed when product purchase is found


                                                Log.e("Catnotes/", " Product purchasequery is purchased")
                                                if (!purchase.isAcknowledged) {
                                                    Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")
                                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.purchaseToken)
                                                            .build()
                                                    // The result arrives later in
                                                    // onAcknowledgePurchaseResponse.
                                                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                                    // Access is granted at once and does not wait for
                                                    // the acknowledgement to succeed.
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

    //Check if billing is ready, if it is, query the product details
    private fun getAvailableProducts() {

        // When this is called from the setup callback the client is already connected, so the
        // check passes there.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
            // The request holds only skuname, so the returned list can describe at most that one
            // product.
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, mSkuDetailsList ->
                // Process the result
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The stored list is replaced only on an OK response. Otherwise it keeps its
                    // previous contents, which start out empty.
                    this@BillingHelperSubscription.mSkuDetailsList = mSkuDetailsList!!
                    if (mSkuDetailsList != null) {
                        if (!mSkuDetailsList.isEmpty()) {
                            Log.e("Catnotes/", " SKU Detailist is not emptry")
                        }
                    }
                }
            }
        }

    }

    //Callback for the billingclient. Fired when purchases are updated.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A user cancel also gives a non-OK code, so it reaches the error toast below just like a
        // real failure.
        if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /*
    Acknowledges a completed purchase and grants access to it.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        // Pending purchases fall through untouched. They come back through this callback once
        // their state changes.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The acknowledgement is sent only once per purchase, because purchases that are
                // already acknowledged skip this step.
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                //Receives the Acknowledge purchase result in this callback.
            }
            //give user premium access
            applyPurchase(purchase)

        }
        purchase.purchaseState
    }

    /*
    Invoked when acknowledge purchase api call is completed.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        //Receives the Acknowledge purchase result in this callback.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A failed acknowledgement shows nothing.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
            //Purchase was acknowledged
        }
    }

    /*
    Used for applying command to apply access to product
     */
    private fun applyPurchase(purchase: Purchase) {
        // Only ever sets the flag to true. It is cleared again only at setup or by checkPurchase.
        for(purchasedSku in purchase.skus) {
            Log.e("Catnotes/", purchasedSku)
            if (purchasedSku.equals(skuname)) {
                //Product found..
                prefs.isPurchased = true
            }
        }
        prefs.isPurchased
    }



    //Checks if previous purchases are acknowledged.
    fun queryPurchases() {

        // Runs the acknowledge-and-grant pass. checkPurchase is not called from this path.
        acknowledgeUnacknowledgedPurchases()
    }

    //Disconnect the billing client from the Play store.
    fun endConnection() {
        // Later calls on the same client instance do not reconnect it. Only initBilling builds a
        // fresh client.
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    //Starts the purchase flow.
    fun purchaseProduct(sku: String) {

        var skuDetilss : SkuDetails
        // The list stays empty until the details query started at setup has returned OK. Until
        // then a purchase click only logs.
        if (!mSkuDetailsList.isEmpty()) {

            for (skuDetails in mSkuDetailsList) {
                skuDetilss = skuDetails
                Log.e("Catnotes/", " SKUDetailsList size is " + mSkuDetailsList.size)
                // Linear search by SKU id. For example, with details loaded for skuname,
                // purchaseProduct(skuname) launches the flow, while any other id matches nothing
                // and returns silently.
                if(sku.equals(skuDetilss.sku)){
                    Log.e("Catnotes/", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetilss)
                            .build()
                    // The outcome is not returned here. It arrives later in onPurchasesUpdated.
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                    return
                }
            }

        } else {
            Log.e("Catnotes/", " Purchasebutton skudetails is empty")
        }

    }

    private fun applyUpgrades() {
    }

}
