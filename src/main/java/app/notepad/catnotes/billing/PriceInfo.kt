package app.notepad.catnotes.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
         fun ThePurchaseInfo(sku: String, price: String)
         fun theSKUList(skulist: List<SkuDetails>)
         fun theProductsList(skulist: List<ProductDetails>)
}
