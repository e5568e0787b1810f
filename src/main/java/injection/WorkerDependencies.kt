package injection

import purchases.PurchaseDependencies
import purchases.PurchaseMapper

/** What the background workers take from the app (AppComponents hands it on). */
interface WorkerDependencies {
    val purchaseDependencies: PurchaseDependencies
    val purchaseMapper: PurchaseMapper
}
