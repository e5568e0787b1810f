/*
 * Converts a GasStation into a UiGasStation by turning its optional price strings into typed
 * product-and-price entries. The caller's percentiles, distance, costs and favorite flag pass
 * straight through. Prices are read one field at a time in a fixed order, so the offer list keeps
 * that order and holds only fuels with a non-blank price. A price string that BigDecimal cannot
 * parse makes the whole mapping throw NumberFormatException.
 */
package app.gasstation.ui

import com.torravel.gasentities.domain.entities.GasStation
import com.torravel.gasentities.domain.entities.OfferPercentiles
import com.torravel.submodulegas.domain.entities.ProductType
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice
import java.math.BigDecimal

/**
 * Mapeo a [UiGasStation].
 */
fun GasStation.toUiGasStation(
    offerPercentiles: OfferPercentiles? = null,
    distanceMeters: Long? = null,
    tankFillingCost: BigDecimal? = null,
    drivingToStationCost: BigDecimal? = null,
    isFavorite: Boolean = false
): UiGasStation {
    // Entries are appended in the order of the blocks below, not sorted by price, so consumers
    // that want the cheapest must search, as getCheapestOfferByFuel does.
    val offer = mutableListOf<ProductTypeAndPrice>()
    // A null or blank string, including whitespace only, means the product is not offered and adds
    // no entry; every block below follows the same rule.
    priceBioDiesel?.let {
        if (!it.isBlank()) {
            // BigDecimal accepts only a dot as decimal separator, so a price such as "1,459"
            // becomes "1.459" and parses to 1.459.
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.BioDiesel, BigDecimal(value)))
        }
    }
    priceBioEthanol?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.BioEthanol, BigDecimal(value)))
        }
    }
    priceUnleaded95E5?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.Unleaded95E5, BigDecimal(value)))
        }
    }
    priceUnleaded95E10?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.Unleaded95E10, BigDecimal(value)))
        }
    }
    priceUnleaded98E5?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.Unleaded98E5, BigDecimal(value)))
        }
    }
    priceUnleaded98E10?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.Unleaded98E10, BigDecimal(value)))
        }
    }
    priceCompressedNaturalGas?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.CompressedNaturalGas, BigDecimal(value)))
        }
    }
    priceDieselA?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.DieselA, BigDecimal(value)))
        }
    }
    priceDieselB?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.DieselB, BigDecimal(value)))
        }
    }
    priceDieselPremium?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.DieselPremium, BigDecimal(value)))
        }
    }
    priceLiquidNaturalGas?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.LiquidNaturalGas, BigDecimal(value)))
        }
    }
    priceLiquidPetrolGasses?.let {
        if (!it.isBlank()) {
            val value = it.replace(',', '.')
            offer.add(ProductTypeAndPrice(ProductType.LiquidPetrolGasses, BigDecimal(value)))
        }
    }

    // toList passes UiGasStation a read-only List rather than the mutable builder; the remaining
    // arguments are copied unchanged from the caller.
    return UiGasStation(
        gasStation = this,
        offer = offer.toList(),
        offerPercentiles = offerPercentiles,
        distanceMeters = distanceMeters,
        tankFillingCost = tankFillingCost,
        drivingToStationCost = drivingToStationCost,
        isFavorite = isFavorite
    )
}
