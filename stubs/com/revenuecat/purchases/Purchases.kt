// Stand-in for RevenueCat purchases (not served here): billing answers unpaid; offerings come from StubOfferingsData.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date

/**
 * The configured client. Every answer is given at once, on the calling thread. No entitlement is
 * ever active and every purchase fails, unless a test sets [Purchases.paidUntilForTesting].
 */
class Purchases private constructor() {

    /** The user the answers are for; anonymous until logInWith. */
    private var appUserID: String = "\$RCAnonymousID:stand-in"

    /** Nothing is cached here, so there is nothing to clear. */
    fun invalidateCustomerInfoCache() {}

    internal fun customerInfo(): CustomerInfo = StubOfferingsData.customerInfo(paidUntilForTesting)

    internal fun logIn(newAppUserID: String): Boolean {
        val created = newAppUserID != appUserID
        appUserID = newAppUserID
        return created
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        /**
         * TESTS ONLY (app code never writes it): null, the default, means unpaid. A date makes every
         * entitlement of StubOfferingsData active, expiring then.
         */
        @JvmStatic
        @Volatile
        var paidUntilForTesting: Date? = null

        /** The instance made by [configure]; throws if configure was not called. */
        @JvmStatic
        val sharedInstance: Purchases
            get() = instance
                ?: throw UninitializedPropertyAccessException(
                    "Purchases has not been configured. Call Purchases.configure first."
                )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases().also { instance = it }
    }
}

/** No store is contacted here, so the context and key are not kept. */
class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration()
    }
}

enum class LogLevel { INFO, WARN }

/** An error reported to onError callbacks. */
class PurchasesError(val message: String, val underlyingErrorMessage: String? = null) {
    override fun toString(): String = "PurchasesError(message='$message', underlyingErrorMessage=$underlyingErrorMessage)"
}

fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) {
    onSuccess(customerInfo())
}

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (offerings: Offerings) -> Unit,
) {
    onSuccess(StubOfferingsData.offerings())
}

fun Purchases.logInWith(
    appUserID: String,
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo, created: Boolean) -> Unit,
) {
    val created = logIn(appUserID)
    onSuccess(customerInfo(), created)
}

/** A purchase always ends unpaid: onError with "purchase not available", not cancelled by the user. */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { _, _ -> },
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit,
) {
    onError(
        PurchasesError("Purchase not available", "Billing is not available in this build (${packageToPurchase.identifier})"),
        false,
    )
}
