/*
 * Fetches a RevenueCat offering and customer info in parallel, then publishes one screen state:
 * purchasable packages with partner apps, the latest active entitlement, or an error. Button
 * handlers send one-shot UI commands as Event wrappers on a separate flow. Purchase and link
 * handlers pass through a sign-in gate that runs them on a new coroutine. Packages and the
 * entitlement are cached by each load and read later by these handlers.
 */
package app.purchases.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.domain.AuthRepository
import app.companies.CompanyAppResolver
import coroutine.binding.ShortCircuitException
import coroutine.binding.SuspendableBindingImpl
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log2
import purchases.LinkResult as LinkSubscriptionResult
import purchases.PurchasesProvider
import result.Failure
import result.Result
import result.Success

/**
 * The resolver supplies both app lists shown in the screen states. The authenticator is used only
 * by the sign-in gate.
 */
class PurchasesWithSyncViewModel(
    private val purchasesProvider: PurchasesProvider,
    private val authenticator: AuthRepository,
    private val benefitsProvider: CompanyAppResolver
) : ViewModel() {

    /**
     * Loading is set at the start of every load and again before linking a subscription.
     */
    sealed class ViewState {
        object Loading : ViewState()
        /**
         * Published only when no entitlement is active and the offering has an annual package and
         * at least one shorter package.
         */
        data class AvailablePackagesAndBenefits(
            val nonAnnualPackage: Package,
            val annualPackage: Package,
            val appBenefits: List<CompanyApp>,
            val benefitsProviderApps: List<CompanyApp>
        ) : ViewState()

        /**
         * Published when at least one entitlement is active, carrying the one picked by the
         * expiration fold in loadData.
         */
        data class CurrentPurchaseStatusAndBenefits(
            val entitlementInfo: EntitlementInfo,
            val appBenefits: List<CompanyApp>
        ) :
            ViewState()

        object Error : ViewState()
    }

    sealed class ViewAction {
        data class InitPurchase(val selectedPackage: Package) : ViewAction()
        /**
         * Null when no entitlement has been cached by an earlier load.
         */
        data class AdminSubscription(val selectedSkuId: String?) : ViewAction()
        data class ShowAppInGooglePlayWithConsent(val companyApp: CompanyApp) : ViewAction()
        data class ShowLinkSubscriptionResultMessage(val result: LinkSubscriptionResult) : ViewAction()
        object DismissLinkSubscriptionMessage : ViewAction()
        object LearnMore : ViewAction()
    }

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Loading)
    val state: StateFlow<ViewState> get() = mutableState

    /**
     * Starts null, so no action is pending until a handler assigns a new Event.
     */
    private val mutableActions = MutableStateFlow<Event<ViewAction>?>(null)
    val actions: StateFlow<Event<ViewAction>?> get() = mutableActions

    /**
     * These three fields are written only by loadData. The entitlement is set only in the
     * active-entitlement branch and is not cleared by a later load that finds none.
     */
    private var nonAnnualPackage: Package? = null
    private var annualPackage: Package? = null
    private var currentEntitlement: EntitlementInfo? = null

    /**
     * Runs both provider calls concurrently on the IO dispatcher. It returns a Success pair, or
     * the failure that the binding recorded when a bind() call failed.
     */
    private suspend fun getPurchasesDataResult(): Result<Pair<Offering, CustomerInfo>, String> {
        // This is lateinit because it is assigned inside coroutineScope but must still be readable
        // in the catch block outside it.
        lateinit var receiver: SuspendableBindingImpl<String>
        return withContext(Dispatchers.IO) {
            // a failed bind() short-circuits the scope; the failure is then taken from the binding
            try {
                coroutineScope {
                    // The binding is built from this scope's context, so a failed bind() in either
                    // async child can end the whole scope.
                    receiver = SuspendableBindingImpl(coroutineContext)
                    val purchasesData = with(receiver) {
                        val offeringsDeferred = async {
                            val offeringsResult = purchasesProvider.getOfferingResult().bind()
                            offeringsResult
                        }
                        val customerInfoDeferred = async {
                            val customerInfoResult =
                                purchasesProvider.getCustomerInfoResult().bind()
                            customerInfoResult
                        }

                        // Both results are awaited before building the pair, so Success needs both
                        // calls to succeed.
                        val offerings = offeringsDeferred.await()
                        val customerInfo = customerInfoDeferred.await()

                        Success(Pair(offerings, customerInfo))
                    }

                    purchasesData
                }
            } catch (e: ShortCircuitException) {
                receiver.result
            }
        }
    }

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            mutableState.value = ViewState.Loading

            // The delay runs alongside the fetch, so Loading lasts at least about one second. A
            // 300 ms fetch still switches state after about 1000 ms, while a 1500 ms fetch
            // switches after about 1500 ms.
            val minWaitingTimeInMillis = 1000L
            val minWaitingTime = async {
                delay(minWaitingTimeInMillis)
            }
            val result = getPurchasesDataResult()
            minWaitingTime.await()

            if (result is Success) {
                val offering = result.value.first
                val customerInfo = result.value.second

                if (customerInfo.entitlements.active.isEmpty()) {
                    annualPackage = offering.annual
                    // Shorter plans are tried in order: monthly first, then three-month, then
                    // six-month.
                    nonAnnualPackage = offering.monthly ?: offering.threeMonth ?: offering.sixMonth

                    if (nonAnnualPackage == null || annualPackage == null) {
                        Log2.i("nonAnnualPackage or annual package is null")

                        mutableState.value = ViewState.Error
                    } else {
                        mutableState.value = ViewState.AvailablePackagesAndBenefits(
                            nonAnnualPackage = nonAnnualPackage!!,
                            annualPackage = annualPackage!!,
                            appBenefits = benefitsProvider.getPartnerApps(),
                            benefitsProviderApps = benefitsProvider.getRelatedApps(),
                        )
                    }
                } else {
                    val entitlements = customerInfo.entitlements.active.values
                    // The first entitlement is replaced only when both dates are non-null and the
                    // next one expires later. For example, with A (June), B (no date), C (July), A
                    // beats B, then C replaces A. If the first entry has no date, it is never
                    // replaced.
                    val latestEntitlement = entitlements.fold(entitlements.first()) { latest, next ->
                        if (latest.expirationDate != null && next.expirationDate != null && next.expirationDate!!.after(latest.expirationDate)) {
                            next
                        } else {
                            latest
                        }
                    }

                    currentEntitlement = latestEntitlement

                    mutableState.value =
                        ViewState.CurrentPurchaseStatusAndBenefits(
                            entitlementInfo = latestEntitlement,
                            appBenefits = benefitsProvider.getPartnerApps(),
                        )
                }
            }

            // Only Failure maps to Error. Any other non-Success result leaves the Loading state in
            // place.
            if(result is Failure) {
                mutableState.value = ViewState.Error
            }
        }
    }

    /**
     * Runs the block on a new coroutine. When isSignedIn() returns true, the block runs at once.
     * Otherwise it runs only after signInWithGoogle returns Success, and is dropped on any other
     * result.
     */
    private fun signInIfNecessaryAndThenExecuteBlock(block: suspend () -> Unit) {
        viewModelScope.launch {
            if (authenticator.isSignedIn()) {
                block()
            } else {
                val signInResult = authenticator.signInWithGoogle()
                if (signInResult is Success) {
                    block()
                }
            }
        }
    }

    /**
     * No sign-in is required before asking the UI to show the app.
     */
    fun onCompanyAppPressed(companyApp: CompanyApp) {
        mutableActions.value =
            Event(ViewAction.ShowAppInGooglePlayWithConsent(companyApp = companyApp))
    }

    fun onNonAnnualPressed() {
        signInIfNecessaryAndThenExecuteBlock {
            mutableActions.value = Event(ViewAction.InitPurchase(nonAnnualPackage!!))
        }
    }

    fun onAnnualPressed() {
        signInIfNecessaryAndThenExecuteBlock {
            mutableActions.value = Event(ViewAction.InitPurchase(annualPackage!!))
        }
    }

    /**
     * This emits the same annual purchase as onAnnualPressed.
     */
    fun onContinuePressed() {
        signInIfNecessaryAndThenExecuteBlock {
            mutableActions.value = Event(ViewAction.InitPurchase(annualPackage!!))
        }
    }

    /**
     * No sign-in gate applies here. The SKU comes from the entitlement cached by the last load
     * that found one.
     */
    fun onAdminSubscriptionPressed() {
        mutableActions.value = Event(ViewAction.AdminSubscription(currentEntitlement?.productIdentifier))
    }

    /**
     * Loading is set before the gate. If sign-in does not succeed, the block is dropped and the
     * state stays Loading until a retry, resume or refresh reloads.
     */
    fun onLinkSubscriptionPressed() {
        viewModelScope.launch {
            mutableState.value = ViewState.Loading

            signInIfNecessaryAndThenExecuteBlock {
                val linkSubscriptionResult = purchasesProvider.linkSubscription()

                // After a successful link, the result message is shown and data reloads, so a
                // newly linked entitlement can switch the screen to purchase status.
                if (linkSubscriptionResult is Success) {
                    mutableActions.value =
                        Event(ViewAction.ShowLinkSubscriptionResultMessage(result = linkSubscriptionResult.value))

                    loadData()
                }

                // On failure, the error is logged, the message is dismissed and data reloads,
                // which replaces the Loading state set above.
                if (linkSubscriptionResult is Failure) {
                    Log2.i(linkSubscriptionResult.error)
                    mutableActions.value = Event(ViewAction.DismissLinkSubscriptionMessage)
                    loadData()
                }
            }
        }
    }

    fun onLearnMorePressed() {
        viewModelScope.launch { mutableActions.value = Event(ViewAction.LearnMore) }
    }

    /**
     * Each call starts a new loadData coroutine without cancelling earlier ones, so whichever
     * finishes last sets the state.
     */
    fun onRetry() {
        loadData()
    }

    fun onResume() {
        loadData()
    }

    fun onRefresh() {
        loadData()
    }
}
