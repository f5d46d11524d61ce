package app.notepad.catnotes.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What a billing helper reports back to its screen. A Java interface, since its Kotlin
 * implementers override it with nullable and non-null parameter types alike.
 */
public interface PriceInfo {
    void ThePurchaseInfo(String sku, String price);

    void theSKUList(List<SkuDetails> skulist);

    void theProductsList(List<ProductDetails> skulist);
}
