/*
 * Four callbacks from the consumable purchase helper: the price for a sku, product lists in the
 * SkuDetails and ProductDetails forms, and a success flag. All are abstract, so every implementer
 * must handle each of them.
 */
package app.notepad.catnotes.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What the consumable purchase helper reports back to its screen. A Java interface, since its
 * Kotlin implementer overrides it with nullable parameter types.
 */
public interface ConsumeInfo {
    void ThePurchaseInfo(String sku, String price);

    void theSKUList(List<SkuDetails> skulist);

    void theProductsList(List<ProductDetails> skulist);

    void getSuccess(boolean isSuccess);
}
