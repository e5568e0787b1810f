package purchases

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import datasources.PurchasesStatusCache
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/** The store the in-app products are bought in, how to ask it, and where the user's supporter status is kept. */
class PurchaseDependencies(
    val purchaseRepository: PurchaseRepository,
    val purchaseStore: Purchases,
    val statusCache: PurchasesStatusCache,
)

/** Asks the store for the products the user has bought. */
class PurchaseRepository {
    fun interface Query {
        /** Blocks until the store answers; throws when it can't. */
        fun execute(): Set<String>
    }

    fun query(store: Purchases) = Query {
        val answer = CompletableFuture<Set<String>>()
        store.getCustomerInfoWith(onError = { answer.completeExceptionally(IOException(it.message)) }) {
            answer.complete(it.allPurchasedProductIds)
        }
        try {
            answer.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
}

/** The supporter status each in-app donation product gives its buyer. */
object PurchaseMapper {
    const val BUSINESS_ANGEL = "business_angel"
    const val PROUD_COMMUTER = "proud_commuter"

    fun businessAngel(productIds: Set<String>) = BUSINESS_ANGEL in productIds

    fun proudCommuter(productIds: Set<String>) = PROUD_COMMUTER in productIds
}

/** Keeps the supporter status in step with what the store says was bought: given when bought, taken back when not. */
object PurchaseChecker {
    fun check(purchasedProductIds: Set<String>, mapper: PurchaseMapper, dependencies: PurchaseDependencies) {
        dependencies.statusCache.setBusinessAngel(mapper.businessAngel(purchasedProductIds))
        dependencies.statusCache.setProudCommuter(mapper.proudCommuter(purchasedProductIds))
    }
}
