// Stand-in for RevenueCat purchases (not served here): the offerings and packages read from StubOfferingsData.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    override fun toString(): String = "Offerings(current=${current?.identifier}, all=${all.keys})"
}

class Offering(
    val identifier: String,
    val availablePackages: List<Package>,
) {
    val monthly: Package? get() = byType(PackageType.MONTHLY)
    val threeMonth: Package? get() = byType(PackageType.THREE_MONTH)
    val sixMonth: Package? get() = byType(PackageType.SIX_MONTH)
    val annual: Package? get() = byType(PackageType.ANNUAL)

    private fun byType(type: PackageType): Package? = availablePackages.firstOrNull { it.packageType == type }

    override fun toString(): String = "Offering(identifier=$identifier, availablePackages=$availablePackages)"
}

data class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
)

/**
 * RevenueCat also has UNKNOWN, LIFETIME, TWO_MONTH and WEEKLY package types, but this stub has
 * only these five.
 */
enum class PackageType { CUSTOM, ANNUAL, SIX_MONTH, THREE_MONTH, MONTHLY }
