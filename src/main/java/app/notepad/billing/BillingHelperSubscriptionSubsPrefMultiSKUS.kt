/*
 * Wraps the Play Billing client to sell four subscription IDs read from string resources and to
 * record in Prefs whether any of them is owned. Construction fills the ID list, then connects
 * asynchronously; only after a successful connection are prices fetched into mSkuDetailsList and
 * existing purchases checked. Purchases started by purchaseProduct come back through
 * onPurchasesUpdated, which acknowledges and applies them, while queryPurchases re-reads owned
 * subscriptions to acknowledge any left unacknowledged. Prefs.subscriptionPurchase is the shared
 * result, and mSkuList must hold the four IDs at indices 0 to 3 before any purchase check runs.
 */
package app.notepad.billing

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
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

/**
 * Acts as both the purchase-update listener and the acknowledge listener, so every flow below
 * routes its results back into this one instance.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS(private val mContext: Context?, activity: Activity, priceIno: PriceInfo) : PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Stays null until setupBillingClient runs from the constructor; the later !! uses rely on
     * that order.
     */
    private var mBillingClient: BillingClient? = null

    private val context: Context?
    private val theactivity: Activity
    private val prefs: Prefs
    private val res: Resources
    private var mLastPurchaseClickTime: Long = 0

    /**
     * Receives one ThePurchaseInfo(sku, price) call per known subscription once its details load.
     */
    private val getthePriceInfo: PriceInfo

    // Put subscription SKU on the list
    private val mSkuList = ArrayList<String>()

    /**
     * Starts empty and is replaced only by a successful details query, so purchaseProduct does
     * nothing until that asynchronous step has finished.
     */
    private var mSkuDetailsList = listOf<SkuDetails>()

    init {

        context = mContext
        theactivity = activity

        // mContext is nullable in the signature, but the !! here throws when it is null, so a
        // non-null context is required.
        prefs = Prefs(mContext!!)
        res = context!!.resources

        getthePriceInfo = priceIno

        initBilling()
    }

    /**
     * Order matters: the four IDs go into mSkuList first, at fixed positions 0 to 3, because the
     * connection callback and every purchase check read them by index.
     */
    fun initBilling() {
        //Enter here subscriptions
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_monthly))

        //threemonth sub
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_threemonth))

        //yearly non bind sub
        mSkuList.add(res.getString(R.string.product_id_nb_subscribe_yearly))

        //yearly binding sub
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))

        // Returns at once; the connection result arrives later in onBillingSetupFinished.
        setupBillingClient()

        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        // onBillingServiceDisconnected only logs, so a dropped connection is not re-established
        // here.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.e("Catnotes/", "onBillingServiceDisconnected")
            }

            // On any non-OK setup result neither prices nor purchases are loaded, leaving
            // mSkuDetailsList empty and the flag untouched.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()

                    //check every thing. To see if a purchase is made and acknowledged or not
                    queryPurchaseList()
                }
            }
        })
    }

    //query to check if a purchase is made and acknowledged or not
    fun queryPurchaseList() {

        //here we run query for subscriptions
        mBillingClient?.queryPurchasesAsync(SkuType.SUBS) { billingResult, list -> checkPurchase(billingResult, list) }
    }

    /**
     * Recomputes the flag from scratch: it is cleared first, so an empty list leaves it false and
     * only an owned, matching subscription sets it true.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        prefs.subscriptionPurchase = false
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    //list only show sub item that have been purchased properly

                    //we use skus to check if user did make the right purchase
                    for (sku in purchase.skus) {
                        Log.e("Catnotes/", sku)
                        // For example, an acknowledged purchase whose skus are the three-month ID
                        // matches mSkuList[1] and sets the flag true.
                        if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                            Log.e("Catnotes/", " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                //check to see if purchase is purchased but not acknowledged
                //if it is then acknowledged it
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (sku in purchase.skus) {
                        Log.e("Catnotes/", sku)
                        if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                            Log.e("Catnotes/", " Product purchasequery is purchased")

                            // A PURCHASED but unacknowledged purchase skips the first block, yet
                            // still ends with the flag true here, because applyPurchase sets it
                            // before the acknowledgement response arrives.
                            if (!purchase.isAcknowledged) {
                                Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")

                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()

                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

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
     * Unlike checkPurchase, this ignores the billing result and never clears the flag; it can only
     * acknowledge purchases and turn the flag on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(SkuType.SUBS) { _, list ->
            if (!list.isNullOrEmpty()) {
                for (purchase in list) {

                    //check to see if purchase is purchased but not acknowledged
                    //if it is then acknowledged it
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (sku in purchase.skus) {
                            Log.e("Catnotes/", sku)
                            if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                                Log.e("Catnotes/", " Product purchasequery is purchased")

                                if (!purchase.isAcknowledged) {
                                    Log.e("Catnotes/", " Product purchasequery is purchased but not acknowledged")

                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the client is not ready, so prices appear only when called from a successful
     * setup.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(mSkuList)
                    .setType(SkuType.SUBS)
                    .build()

            // On OK, the returned list replaces mSkuDetailsList whole, making it the lookup table
            // purchaseProduct searches.
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    //set return list so we can call it in purchases
                    mSkuDetailsList = skuDetailsList!!

                    // IDs outside the four known ones fall through every branch and are ignored;
                    // price is the formatted display string from SkuDetails.
                    if (!skuDetailsList.isNullOrEmpty() && skuDetailsList.isNotEmpty()) {
                        for (details in skuDetailsList) {
                            val sku = details.sku
                            val price = details.price

                            if (sku == res.getString(R.string.product_id_nb_subscribe_monthly)) {
                                Log.e("Catnotes/", " The price is $price")
                                //Subscribed Non binding
                                try {
                                    // Each callback is wrapped separately so an exception for one
                                    // subscription is printed and the loop goes on to the rest.
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            } else if (sku == res.getString(R.string.product_id_nb_subscribe_threemonth)) {
                                Log.e("Catnotes/", " The price is $price")
                                //Subscribed threemonth Non binding
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            } else if (sku == res.getString(R.string.product_id_nb_subscribe_yearly)) {
                                Log.e("Catnotes/", " The price is $price")
                                //Subscribed yearly Non binding
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            } else if (sku == res.getString(R.string.product_id_subscribe_yearly)) {
                                Log.e("Catnotes/", " The price is $price")
                                //Subscribed yearly Binding
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            }
                        }
                        Log.e("Catnotes/", " SKU Detailist is not emptry")
                    } else {
                        Log.e("Catnotes/", " SKU Detailist is emptry")
                    }
                }
            }
        }
    }

    /**
     * Any non-OK code, including a user cancel, or a null list shows the problem toast; otherwise
     * every returned purchase is handled in turn.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Catnotes/", " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingResponseCode.OK
                && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other result, including a cancelled purchase flow.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only PURCHASED changes state: it requests acknowledgement if needed and sets the flag;
     * PENDING is just logged, so a later queryPurchases call must pick it up once it completes.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Catnotes/", " The subscription purchased ")

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }

            // Runs whether or not acknowledgement was needed, so the flag is set immediately
            // instead of waiting for onAcknowledgePurchaseResponse.
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Catnotes/", " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Shared by every acknowledge call in the class; it shows the success string only for OK and
     * stays silent on any other code.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sets the flag true if any of the purchase's SKUs is one of the four known IDs; it never sets
     * it false.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (sku in purchase.skus) {
            Log.e("Catnotes/", sku)

            if (sku == mSkuList[0] || sku == mSkuList[1] || sku == mSkuList[2] || sku == mSkuList[3]) {
                prefs.subscriptionPurchase = true
            }
        }

        prefs.subscriptionPurchase
    }

    /**
     * Delegates entirely to acknowledgeUnacknowledgedPurchases, so it acknowledges and applies
     * owned subscriptions but does not reset the flag the way checkPurchase does.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Nothing here rebuilds the client afterward, so later purchase or query calls need a new
     * instance.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Needs a prior successful details query; if mSkuDetailsList is empty it only logs, and an
     * unknown ID passes the loop without launching anything.
     */
    fun purchaseProduct(sku: String) { //id of product you want to purchase
        if (!mSkuDetailsList.isNullOrEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("Catnotes/", " SKUDetailsList size is " + mSkuDetailsList.size)
                // The first SKU match launches the billing flow, whose result comes back
                // asynchronously through onPurchasesUpdated.
                if (sku == skuDetails.sku) {
                    Log.e("Catnotes/", " SKU found")
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    break
                }
            }
        } else {
            Log.e("Catnotes/", " Purchasebutton skudetails is empty")
        }
    }

    private fun applyUpgrades() {
    }
}
