package purchases

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

/** A donation on offer: its store package and product, and its purchase and how many were bought this session, once bought. */
data class PurchaseItem(
    val storePackage: Package,
    val purchase: StoreTransaction? = null,
    val purchaseCount: Int? = null,
) {
    val product: StoreProduct get() = storePackage.product
}
