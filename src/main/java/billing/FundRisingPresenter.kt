/*
 * Loads the store's donation packages, shows them and buys the one tapped, and asks whether the
 * signed-in user's email holds the old licence. Store results come back through callbacks that
 * pass the new list to show, which stores it in items and hands it to the view together, so click
 * positions index the list the view was given. The coroutine scope only carries the licence check,
 * and release cancels it.
 */
package billing

import android.app.Activity
import app.transit.domain.AuthRepository
import com.cyrivo.free.madrid.mvp.presenter.fundrising.IFundRisingExtraCallbacks
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import premium.LegacyLicenseUserChecker
import purchases.PurchaseItem
import purchases.PurchasesProvider

/**
 * The donations screen: the store's in-app donation products (the "donations" offering), buying
 * one, and a notice when the signed-in user holds the old paid licence. [view] is the screen's
 * activity, which the store's purchase flow runs on.
 */
class FundRisingPresenter(private val view: View) : IFundRisingExtraCallbacks, KoinComponent {

    interface View {
        fun showItems(list: List<PurchaseItem>)
        fun showPurchaseFailed()
        fun showPurchaseRejected()
        fun hideLoading()
        fun showLegacyLicense(email: String)
    }

    companion object {
        const val DONATIONS_OFFERING = "donations"
    }

    /** Configures the store client when first built. */
    private val purchasesProvider: PurchasesProvider by inject()
    private val auth: AuthRepository by inject()
    private val legacyLicense: LegacyLicenseUserChecker by inject()
    private val scope = MainScope()
    private var items: List<PurchaseItem> = emptyList()

    fun loadItems() {
        // Reading the lazy property builds the provider, and so configures the store client,
        // before sharedInstance is used.
        purchasesProvider
        // On error only the loading indicator goes; with no donations offering an empty list is
        // shown.
        Purchases.sharedInstance.getOfferingsWith(onError = { view.hideLoading() }) { offerings ->
            show(offerings.all[DONATIONS_OFFERING]?.availablePackages.orEmpty().map { PurchaseItem(it) })
            view.hideLoading()
        }
        // Without a signed-in user or an email the licence check is skipped; the offerings request
        // has already started.
        val email = auth.getCurrentUser()?.email ?: return
        scope.launch { if (legacyLicense.getIsLegacyLiencesUserProviderBoolean(email)) view.showLegacyLicense(email) }
    }

    override fun onPurchaseItemClick(position: Int) {
        val item = items.getOrNull(position) ?: return
        // On success the tapped item is swapped, by identity, for a copy with the purchase and a
        // count one higher, null counting as 0; if the list was replaced meanwhile, it is shown
        // unchanged.
        Purchases.sharedInstance.purchasePackageWith(view as Activity, item.storePackage,
            onError = { _, userCancelled -> if (userCancelled) view.showPurchaseRejected() else view.showPurchaseFailed() },
            onSuccess = { purchase, _ ->
                show(items.map { if (it === item) it.copy(purchase = purchase, purchaseCount = (it.purchaseCount ?: 0) + 1) else it })
            })
    }

    fun release() = scope.cancel()

    private fun show(list: List<PurchaseItem>) {
        items = list
        view.showItems(list)
    }
}
