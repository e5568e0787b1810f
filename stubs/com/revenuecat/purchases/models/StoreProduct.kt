// Stand-in for RevenueCat purchases (not served here): a store product and its price; no store is ever contacted.
package com.revenuecat.purchases.models

data class StoreProduct(
    val price: Price,
    val title: String,
    val description: String,
)

data class Price(
    val formatted: String,
    val amountMicros: Long,
    val currencyCode: String,
)
