/*
 * Connects to the Play Billing service and, once setup succeeds, looks up the user's subscription
 * purchases. It logs matches against a fixed product list and acknowledges paid purchases that are
 * not yet acknowledged. The constructor drives the whole flow: it fills subsProductsList and calls
 * initBilling, whose setup callback calls queryPurchaseList only when the response code is OK. The
 * billingClient field is shared by the connection and the query, and the per-purchase work runs
 * later inside asynchronous callbacks. onPurchasesUpdated, required by the listener interface, is
 * empty, so purchase updates are not handled here.
 */
package app.notepad.catnotes.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

public class Test  implements PurchasesUpdatedListener {


    private Context mContext;
    BillingClient billingClient;

    /**
     * Product ids compared with purchased products; the constructor fills it before initBilling,
     * so it is ready when the query callback reads it.
     */
    private ArrayList<String> subsProductsList;



    public Test(Context context) {

        mContext = context;


        subsProductsList = new ArrayList<>();
        subsProductsList.add("my-subs-sku");

        initBilling();


    }


    public void initBilling(){


        // Each initBilling call builds a new client with pending purchases enabled and replaces
        // any earlier client held in the field.
        billingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .build();




        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {



                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    queryPurchaseList();

                }
            }



            // Empty: after a disconnect nothing here restarts the connection or repeats the
            // purchase query.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });





    }

    public void queryPurchaseList(){

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {


                        for(Purchase purchase : list){

                        if(purchase.isAcknowledged()) {

                        //Check to see what subscription the user got
                        String purchased = purchase.getProducts().get(0);

                        // Only the first product id of the purchase is compared, and the test is a
                        // substring one: an entry "my-subs-sku" matches a purchased id "my-subs"
                        // as well as "my-subs-sku".
                        for (int i = 0; i < subsProductsList.size(); i++) {
                            if (subsProductsList.get(i).contains(purchased)) {
                                Log.e("Billing", " Product is subscribed and setting purchase to true ");
                            }
                        }
                            }

                            // Acknowledgement is attempted only for purchases in the PURCHASED
                            // state, so pending purchases are skipped. Already acknowledged
                            // purchases also reach this check, but the inner isAcknowledged test
                            // then does nothing.
                            if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){

                                // The acknowledge call sits inside this loop, so an unacknowledged
                                // purchase gets one acknowledge request per entry in
                                // subsProductsList; with the single entry set in the constructor,
                                // that is one request.
                                for(int i = 0; i < subsProductsList.size(); i++){

                                if(!purchase.isAcknowledged()){
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();


                                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                        new AcknowledgePurchaseResponseListener() {
                                            @Override
                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                                // Only a successful acknowledgement is logged; on
                                                // failure nothing happens, and the purchase stays
                                                // unacknowledged until queryPurchaseList runs again.
                                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                                                    Log.e("Billing", "Purchase was successful");

                                                }
                                                    }
                                        });
                                 }
                                    }
                            }
                        }


                    }
                }
        );


    }



    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
    }







}
