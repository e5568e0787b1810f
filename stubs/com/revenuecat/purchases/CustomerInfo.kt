// Stand-in for RevenueCat purchases (not served here): what the user owns; entitlements are inactive unless a test says paid.
package com.revenuecat.purchases

import java.util.Date

data class CustomerInfo(
    val entitlements: EntitlementInfos,
) {
    /** The products bought: those of the active entitlements (none while unpaid). */
    val allPurchasedProductIds: Set<String> get() = entitlements.active.values.map { it.productIdentifier }.toSet()
}

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]

    override fun toString(): String = "EntitlementInfos(all=$all)"
}

data class EntitlementInfo(
    val isActive: Boolean,
    val willRenew: Boolean,
    val productIdentifier: String,
    val expirationDate: Date?,
    val billingIssueDetectedAt: Date?,
)
