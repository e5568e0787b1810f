/*
 * Loads the store offering and the customer's info in parallel and publishes the outcome as a
 * PurchasesState in LiveData. Construction calls loadData, which sets Idle, then waits for both
 * the fetch and a one-second minimum. If nothing is active it offers a non-annual and an annual
 * package; otherwise it shows the active entitlement that expires last. A failed fetch or a
 * missing package leads to Loading. The chosen packages and entitlement are also kept in private
 * fields.
 */
package app.purchases.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.transit.domain.AuthRepository
import coroutine.binding.ShortCircuitException
import coroutine.binding.SuspendableBindingImpl
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log2
import event.Event
import purchases.PurchasesProvider

class PurchasesViewModel(
    private val purchasesProvider: PurchasesProvider,
    private val authenticator: AuthRepository,
) : ViewModel() {
    private var nonAnnualPackage: Package? = null
    private var annualPackage: Package? = null
    private var currentEntitlement: EntitlementInfo? = null

    sealed class PurchasesState {
        object Loading : PurchasesState()
        object Idle : PurchasesState()

        data class AvailablePackages(
            val nonAnnualPackage: Package,
            val annualPackage: Package
        ) : PurchasesState()

        data class CurrentPurchaseStatus(
            val entitlementInfo: EntitlementInfo
        ) : PurchasesState()
    }

    /**
     * Starts as Idle, so observers get a value before any loading has run.
     */
    private val state = MutableLiveData<PurchasesState>(PurchasesState.Idle)

    private val events = MutableLiveData<Event<Any>>()

    companion object;

    init {
        loadData()
    }

    /**
     * Runs both provider calls on Dispatchers.Default and pairs their values, or returns the
     * binding's stored result when a bind short-circuits.
     */
    private suspend fun fetchPurchasesDataResult(): Result<Pair<Offering, CustomerInfo>, String> =
        withContext(Dispatchers.Default) {
            // Declared outside try so the catch block can read the binding's result; it is
            // assigned before either async starts.
            lateinit var binding: SuspendableBindingImpl<String>
            try {
                // coroutineScope makes a ShortCircuitException in one async cancel its sibling and
                // rethrow here, so at most one failure is reported.
                coroutineScope {
                    binding = SuspendableBindingImpl(coroutineContext)

                    val offeringsDeferred =
                        binding.async { binding.bind(purchasesProvider.getOfferingResult()) }

                    val customerInfoDeferred =
                        binding.async { binding.bind(purchasesProvider.getCustomerInfoResult()) }

                    Success(offeringsDeferred.await() to customerInfoDeferred.await())
                }
            } catch (e: ShortCircuitException) {
                binding.result
            }
        }

    private fun loadData() {
        state.value = PurchasesState.Idle

        viewModelScope.launch {
            // the result is shown no sooner than one second after loading starts
            val minWaitingDelay = async { delay(1000) }
            val dataResult = fetchPurchasesDataResult()
            minWaitingDelay.await()

            when (dataResult) {
                is Success -> {
                    val (offering, customerInfo) = dataResult.value

                    if (customerInfo.entitlements.active.isEmpty()) {
                        annualPackage = offering.annual
                        // The first non-null of monthly, three-month and six-month is used, in
                        // that order.
                        nonAnnualPackage =
                            offering.monthly ?: offering.threeMonth ?: offering.sixMonth
                        // Local copies of the mutable properties let the null checks smart-cast
                        // them.
                        val nonAnnualPackage = nonAnnualPackage
                        val annualPackage = annualPackage
                        if (nonAnnualPackage != null && annualPackage != null) {
                            state.value =
                                PurchasesState.AvailablePackages(nonAnnualPackage, annualPackage)
                        } else {
                            Log2.instance.i("nonAnnualPackage or annual package is null")
                            state.value = PurchasesState.Loading
                        }
                    } else {
                        // Picks the active entitlement with the latest expiration. Starting from
                        // the first, an entitlement with a null date never replaces the
                        // accumulator and never gets replaced. For example, A expiring day 10, B
                        // with no date and C expiring day 20 fold as A, A, then C.
                        val maxExpiryEntitlement = customerInfo.entitlements.active.values
                            .fold(customerInfo.entitlements.active.values.first()) { acc, curr ->
                                val currDate = curr.expirationDate
                                val accDate = acc.expirationDate
                                if (currDate != null &&
                                    accDate != null &&
                                    currDate.after(accDate)
                                ) {
                                    curr
                                } else {
                                    acc
                                }
                            }
                        currentEntitlement = maxExpiryEntitlement
                        state.value = PurchasesState.CurrentPurchaseStatus(maxExpiryEntitlement)
                    }
                }
                is Failure -> {
                    // The delay has already been awaited above, so this returns immediately.
                    minWaitingDelay.await()
                    state.value = PurchasesState.Loading
                }
            }
        }
    }
}
