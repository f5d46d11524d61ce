package app.notepad.catnotes.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
         fun ThePurchaseInfo(sku: String, price: String)
         fun theSKUList(skulist: List<SkuDetails>)
         fun theProductsList(skulist: List<ProductDetails>)
         fun getSuccess(isSuccess: Boolean)
}
