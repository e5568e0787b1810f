/*
 * Pairs a product with its price and ranks that price against market percentile bands.
 * getRelativePrice uses a private extension to take the product's PricePercentiles from an
 * OfferPercentiles. It then checks the 20th, 40th, 60th and 80th percentile bounds in ascending
 * order and returns the first band whose bound the price does not exceed.
 */
package com.torravel.submodulegas.domain.entities

import com.torravel.gasentities.domain.entities.OfferPercentiles
import com.torravel.gasentities.domain.entities.PricePercentiles
import java.math.BigDecimal

data class ProductTypeAndPrice(
    val productType: ProductType,
    val price: BigDecimal
) {

    fun getRelativePrice(offerPercentiles: OfferPercentiles): RelativePrice {
        val percentiles = offerPercentiles.getPercentilesForProductType(productType)
        return when {
            // When there is no percentile data for this product, the result falls back to
            // Cheapest.
            percentiles == null -> RelativePrice.Cheapest
            // Each bound goes through toString before it reaches BigDecimal, so the comparison
            // uses the bound's printed decimal value.
            price <= BigDecimal(percentiles.percentile20.toString()) -> RelativePrice.Cheapest
            // The checks are inclusive, so a price equal to a bound takes the lower band. For
            // example, price 1.50 with p20 1.45 and p40 1.52 returns Cheap.
            price <= BigDecimal(percentiles.percentile40.toString()) -> RelativePrice.Cheap
            price <= BigDecimal(percentiles.percentile60.toString()) -> RelativePrice.Median
            price <= BigDecimal(percentiles.percentile80.toString()) -> RelativePrice.Expensive
            else -> RelativePrice.MostExpensive
        }
    }

    /**
     * This when is exhaustive over the sealed ProductType with no else branch, so adding a product
     * without a matching branch breaks compilation.
     */
    private fun OfferPercentiles.getPercentilesForProductType(productType: ProductType): PricePercentiles? {
        return when (productType) {
            ProductType.CompressedNaturalGas -> pricePercentilesCompressedNaturalGas
            ProductType.LiquidPetrolGasses -> pricePercentilesLiquidPetrolGasses
            ProductType.LiquidNaturalGas -> pricePercentilesLiquidNaturalGas
            ProductType.BioDiesel -> pricePercentilesBioDiesel
            ProductType.Unleaded98E10 -> pricePercentilesUnleaded98E10
            ProductType.BioEthanol -> pricePercentilesBioEthanol
            ProductType.Unleaded95E5 -> pricePercentilesUnleaded95E5
            ProductType.Unleaded95E10 -> pricePercentilesUnleaded95E10
            ProductType.Unleaded98E5 -> pricePercentilesUnleaded98E5
            ProductType.DieselA -> pricePercentilesDieselA
            ProductType.DieselB -> pricePercentilesDieselB
            ProductType.DieselPremium -> pricePercentilesDieselPremium
        }
    }
}
