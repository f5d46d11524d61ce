/*
 * Wraps a Play Billing client for one in-app product, named by sku, that is either a one-time
 * unlock or a consumable. Construction connects at once. A good connection fetches the product
 * details, reporting the price through PriceInfo, and checks owned purchases, rewriting the
 * oneTimePurchase preference for a non-consumable. purchaseProduct can launch a flow only after
 * those details have arrived. Its result returns through onPurchasesUpdated, which acknowledges
 * and grants a non-consumable or consumes a consumable. The helper is itself the listener for
 * purchase updates, acknowledgements and consumes, and endConnection releases the client.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null: the prefs and res initialisers dereference it with !!, so a null
 * context throws during construction.
 */
class BillingHelperOneTime(
        private val mContext: Context?, activity: Activity, sku: String, consumable: Boolean, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener  {
    /**
     * Null until setupBillingClient builds it during construction.
     */
    private var mBillingClient: BillingClient? = null

    //List of available SkuProductsIds for purchases.
    private val mSkuList = ArrayList<String>()
    //List of product details for all available products in the store
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var mLastPurchaseClickTime: Long = 0

    private val context: Context? = mContext
    private val theactivity: Activity = activity

    /**
     * oneTimePurchase in these prefs is where a non-consumable's ownership is recorded.
     */
    private val prefs: Prefs = Prefs(context!!)
    private val skuname: String = sku as String
    private val isconsumable: Boolean = consumable as Boolean
    private val res: Resources = context!!.resources
    private val getthePriceInfo: PriceInfo = priceIno as PriceInfo

    /**
     * Runs after the property initialisers above, so prefs, skuname and res are ready when billing
     * starts.
     */
    init {

        initBilling()

    }

    fun initBilling() {

        // The product list queried for details holds just this helper's sku.
        mSkuList.add(skuname)
        //Setup billing client, get product details and query current purchases
        setupBillingClient()
        applyUpgrades()
    }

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
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                // Details and purchases are queried only after an OK setup; any other result
                // leaves the details list empty, so purchaseProduct finds nothing to launch.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    //Check if response is ok and query purchase exists
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Only logged here.
                    Log.e("Catnotes/", "onBillingServiceDisconnected")
                }
            })
        }
    }




    //Queries the owned in-app purchases and updates the stored purchase state.

    fun queryPurchaseList() {

        if(mBillingClient != null)  {

            // Asynchronous; the owned in-app purchases arrive in checkPurchase.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
                checkPurchase(billingResult, list)
            }

        }

    }


    /**
     * For a non-consumable the flag is first cleared and then set again only if an acknowledged
     * purchase lists skuname. For example, with a single unacknowledged purchase of the sku, the
     * flag ends false. Consumables never touch the flag.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>){

        if(isconsumable == false) {
            prefs.oneTimePurchase = false
        }
        if (list.isEmpty()) {
        }else {

            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (purchases in purchase.skus) {
                        Log.e("Catnotes/", purchases)
                        if (purchases.equals(skuname)) {
                            //This block is executed when product purchase is acknowledged and found
                           Log.e("Catnotes/", " Product one time purchase is found and purchased")
                            if(isconsumable == false) {
                                prefs.oneTimePurchase = true
                            }
                            //give user premium access
                        }
                    }
                }
            }
            if(isconsumable == false) {
                prefs.oneTimePurchase
            }

        }



    }

    /*Acknowledges any purchased but unacknowledged product, or consumes it if it is consumable.
      So this can be used as a backup for making sure the purchases is counted
      you can call this whenever you need to check for purchase status
     */

    fun acknowledgeUnacknowledgedPurchases() {

        if(mBillingClient != null)  {

            // Handles only purchases in the PURCHASED state that list skuname; pending ones are
            // left for a later call.
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
                        if (list.isEmpty()) {

                        }else {

                            for (purchase in list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    for (purchases in purchase.skus) {
                                        Log.e("Catnotes/", purchases)
                                        if (purchases.equals(skuname)) {
                                            //This block is executed when product purchase is found
                                            if (isconsumable == false) {
                                               Log.e("Catnotes/", " Product onetimepurchase is purchased")
                                                // Already acknowledged non-consumables need nothing
                                                // here, so only unacknowledged ones are acknowledged
                                                // and granted.
                                                if (!purchase.isAcknowledged()) {
                                                    Log.e("Catnotes/", " Product purchaseonetime is purchased but not acknowledged")
                                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.getPurchaseToken())
                                                            .build()
                                                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                                    applyPurchase(purchase)
                                                }
                                            } else {
                                                // A consumable is consumed even if it was already
                                                // acknowledged, which lets it be bought again.
                                                consumePurchase(purchase)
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

        // Skipped when the client is not ready, and nothing is retried here.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            // Details arrive asynchronously; until they do, mSkuDetailsList stays empty.
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, mSkuDetailsList ->
                // Process the result
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The lambda parameter shadows the field, so the qualified name is what stores
                    // the list.
                    this@BillingHelperOneTime.mSkuDetailsList = mSkuDetailsList!!
                        //Receives list of uproductDetails that we added the SKU to the list earlier.

                    for (skuDetilss in mSkuDetailsList) {
                        val sku = skuDetilss.sku
                        val price = skuDetilss.price
                        // The price is reported only for the id in the product_id_purchase
                        // resource, which is not necessarily skuname.
                        if (res.getString(R.string.product_id_purchase) == sku) {
                            Log.e("Catnotes/", " The price is " + price)
                            // A failing screen callback is caught, so it cannot break the details
                            // callback.
                            try {
                                getthePriceInfo.ThePurchaseInfo(sku, price)
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

    }

    //Callback for the billingclient. Fired when purchases are updated.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Catnotes/", "on purchase updated called")
        // Only an OK result with a list goes on to handling; every other result, including a
        // cancelled flow, shows the problem message.
        if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /*
    Acknowledges or consumes a completed purchase and grants access to it.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Catnotes/", " Handle purchase called")
        // Pending purchases are skipped here and picked up later by
        // acknowledgeUnacknowledgedPurchases.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // For a non-consumable the flag is granted at once, without waiting for the
            // acknowledgement result.
            if(isconsumable == false) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                    //Receives the Acknowledge purchase result in this callback.
                }
                //give user premium access
                applyPurchase(purchase)
            }else{
                //This is used for consumables
                consumePurchase(purchase)
            }
        }
        purchase.purchaseState
    }

    /*
    Invoked when acknowledge purchase api call is completed.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        //Receives the Acknowledge purchase result in this callback.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only an OK acknowledgement shows the success message; a failed one is silent.
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
            //Purchase was acknowledged
        }
    }

    /*
    Used for applying command to apply access to product
     */
    private fun applyPurchase(purchase: Purchase) {
        // The flag is set only when this purchase lists skuname; other products in it are only
        // logged.
        for(purchasedSku in purchase.skus) {
            Log.e("Catnotes/", purchasedSku)
            if (purchasedSku.equals(skuname)) {
                //Product found..
                prefs.oneTimePurchase = true
            }
        }
        prefs.oneTimePurchase
    }


    /*Called after successfullpurchase of consumable product
     if you dont do this, the user canot own this and cannot repurchase again
    */
    fun consumePurchase(purchase: Purchase) {
        //Get the purchase token and consumes the purchase
        val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // The result arrives in onConsumeResponse, which only logs success.
        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams,this)
        }
    }


    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {

        if (billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Catnotes/", " Purchase sucessfully consumed ")
        }
    }


    //Checks if previous purchases are acknowledged.
    fun queryPurchases() {

        // Runs the acknowledge pass, which also consumes consumables and grants unacknowledged
        // non-consumables.
        acknowledgeUnacknowledgedPurchases()
    }

    //Disconnect the billing client from the Play store.
    fun endConnection() {
        if (mBillingClient != null) {
            // A Play Billing client cannot be reconnected after endConnection, so billing
            // afterwards needs a new helper.
            mBillingClient!!.endConnection()
        }
    }

    //Starts the purchase flow.
    fun purchaseProduct(sku: String) {

        var skuDetilss : SkuDetails
        // The list is filled only by getAvailableProducts, so a call before the details arrive
        // just logs.
        if (!mSkuDetailsList.isEmpty()) {

            for (skuDetails in mSkuDetailsList) {
                skuDetilss = skuDetails
                Log.e("Catnotes/", " SKUDetailsList size is " + mSkuDetailsList.size)
                // The first details entry matching sku launches the flow, and its outcome comes
                // back through onPurchasesUpdated; with no match nothing happens.
                if(sku.equals(skuDetilss.sku)){
                    Log.e("Catnotes/", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetilss)
                            .build()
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
