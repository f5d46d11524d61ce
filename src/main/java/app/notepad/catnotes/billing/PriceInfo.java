/*
 * Price callback for billing helpers; BillingHelperOneTime calls only ThePurchaseInfo.
 */
package app.notepad.catnotes.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What a billing helper reports back to its screen. A Java interface, since its Kotlin
 * implementers override it with nullable and non-null parameter types alike. The older screens
 * (premiumneu) and helper (app.notepad.billing) take prices only, so the lists may go unheard.
 */
public interface PriceInfo {
    void ThePurchaseInfo(String sku, String price);

    /**
     * The empty defaults let implementers that want prices alone override only ThePurchaseInfo.
     */
    default void theSKUList(List<SkuDetails> skulist) {
    }

    default void theProductsList(List<ProductDetails> skulist) {
    }
}
