// Stand-in for RevenueCat purchases (not served here): the offerings and entitlements data (JSON) the stand-in answers with.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.json.JSONObject
import java.util.Date

internal object StubOfferingsData {

    /** Edit this to change what getOfferingsWith returns and which entitlements exist. */
    private val JSON: String = """
{
  "current_offering_id": "default",
  "offerings": [
    {
      "identifier": "default",
      "packages": [
        {
          "identifier": "${'$'}rc_monthly",
          "package_type": "MONTHLY",
          "product_id": "ads_free_monthly",
          "price_formatted": "1,99 €",
          "price_amount_micros": 1990000,
          "currency_code": "EUR"
        },
        {
          "identifier": "${'$'}rc_annual",
          "package_type": "ANNUAL",
          "product_id": "ads_free_annual",
          "price_formatted": "14,99 €",
          "price_amount_micros": 14990000,
          "currency_code": "EUR"
        }
      ]
    },
    {
      "identifier": "donations",
      "packages": [
        {
          "identifier": "proud_commuter",
          "package_type": "CUSTOM",
          "product_id": "proud_commuter",
          "title": "Proud commuter",
          "description": "Buy the developers a coffee",
          "price_formatted": "0,99 €",
          "price_amount_micros": 990000,
          "currency_code": "EUR"
        },
        {
          "identifier": "business_angel",
          "package_type": "CUSTOM",
          "product_id": "business_angel",
          "title": "Business angel",
          "description": "Buy the developers a lunch",
          "price_formatted": "9,99 €",
          "price_amount_micros": 9990000,
          "currency_code": "EUR"
        }
      ]
    }
  ],
  "entitlements": [
    { "identifier": "ads_free_user", "product_id": "ads_free_annual" }
  ]
}
"""

    fun offerings(): Offerings {
        val root = JSONObject(JSON)
        val list = root.getJSONArray("offerings")
        val all = LinkedHashMap<String, Offering>()
        for (i in 0 until list.length()) {
            val o = list.getJSONObject(i)
            val id = o.getString("identifier")
            val packagesJson = o.getJSONArray("packages")
            val packages = (0 until packagesJson.length()).map { j ->
                val p = packagesJson.getJSONObject(j)
                // A missing title falls back to the product id and a missing description to empty
                // text, whereas real products take both from the store.
                Package(
                    identifier = p.getString("identifier"),
                    packageType = PackageType.valueOf(p.getString("package_type")),
                    product = StoreProduct(
                        price = Price(
                            formatted = p.getString("price_formatted"),
                            amountMicros = p.getLong("price_amount_micros"),
                            currencyCode = p.getString("currency_code"),
                        ),
                        title = p.optString("title", p.getString("product_id")),
                        description = p.optString("description"),
                    ),
                )
            }
            all[id] = Offering(id, packages)
        }
        return Offerings(all[root.optString("current_offering_id")], all)
    }

    /** Every entitlement is listed; all are inactive unless [paidUntil] is set (tests only). */
    fun customerInfo(paidUntil: Date?): CustomerInfo {
        val list = JSONObject(JSON).getJSONArray("entitlements")
        val all = LinkedHashMap<String, EntitlementInfo>()
        for (i in 0 until list.length()) {
            val e = list.getJSONObject(i)
            val id = e.getString("identifier")
            // Unlike RevenueCat, which reports each entitlement separately, every entitlement here
            // shares one active flag, one renewal flag and one expiry, all taken from paidUntil,
            // and a billing issue is never reported.
            all[id] = EntitlementInfo(
                isActive = paidUntil != null,
                willRenew = paidUntil != null,
                productIdentifier = e.getString("product_id"),
                expirationDate = paidUntil,
                billingIssueDetectedAt = null,
            )
        }
        return CustomerInfo(EntitlementInfos(all))
    }
}
