package injection

import app.transit.domain.ClockProvider
import com.revenuecat.purchases.Purchases
import datasources.PurchasesStatusCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import purchases.PurchaseDependencies
import purchases.PurchaseMapper
import purchases.PurchaseRepository
import purchases.PurchasesProvider
import settings.AppSettings

/** Shared components for code that is not built by Koin (workers, old screens). */
object AppComponents : KoinComponent, WorkerDependencies {
    val settings: ReminderSettings get() = get<AppSettings>() as ReminderSettings
    val timeProvider: ClockProvider get() = get()

    /** The store client is configured by the app's PurchasesProvider when that is first built. */
    override val purchaseDependencies: PurchaseDependencies
        get() = get<PurchasesProvider>().let { PurchaseDependencies(PurchaseRepository(), Purchases.sharedInstance, get<PurchasesStatusCache>()) }
    override val purchaseMapper: PurchaseMapper get() = PurchaseMapper
}
