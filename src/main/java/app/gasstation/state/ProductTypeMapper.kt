/*
 * Turns gas station data into ProductType values for the historic screen. toProductTypes lists
 * every product that has a historic price series, and resolveProductType picks between the E5 and
 * E10 variants of an unleaded grade by comparing the station's current offer prices. Both public
 * methods only delegate to private helpers and keep no state.
 */
package app.gasstation.state

import com.torravel.gasentities.domain.entities.OfferPricesHistoric
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductType
import app.gasstation.ui.UiGasStation

object ProductTypeMapper {

    fun toProductTypes(
        offerPricesHistoric: OfferPricesHistoric
    ): List<ProductType> {
        return availableProductTypes(offerPricesHistoric)
    }

    fun resolveProductType(
        gasStation: UiGasStation,
        fuelType: FuelType
    ): ProductType {
        return cheapestProductType(gasStation, fuelType)
    }

    private fun availableProductTypes(
        offerPricesHistoric: OfferPricesHistoric
    ): List<ProductType> = ArrayList<ProductType>().apply {
        if (offerPricesHistoric.pricesHistoricUnleaded95E5 != null) add(ProductType.Unleaded95E5)
        if (offerPricesHistoric.pricesHistoricUnleaded95E10 != null) add(ProductType.Unleaded95E10)
        if (offerPricesHistoric.pricesHistoricUnleaded98E5 != null) add(ProductType.Unleaded98E5)
        if (offerPricesHistoric.pricesHistoricUnleaded98E10 != null) add(ProductType.Unleaded98E10)
        if (offerPricesHistoric.pricesHistoricBioDiesel != null) add(ProductType.BioDiesel)
        if (offerPricesHistoric.pricesHistoricBioEthanol != null) add(ProductType.BioEthanol)
        if (offerPricesHistoric.pricesHistoricDieselA != null) add(ProductType.DieselA)
        if (offerPricesHistoric.pricesHistoricDieselB != null) add(ProductType.DieselB)
        if (offerPricesHistoric.pricesHistoricDieselPremium != null) add(ProductType.DieselPremium)
        if (offerPricesHistoric.pricesHistoricCompressedNaturalGas != null
        ) add(ProductType.CompressedNaturalGas)
        if (offerPricesHistoric.pricesHistoricLiquidNaturalGas != null
        ) add(ProductType.LiquidNaturalGas)
        if (offerPricesHistoric.pricesHistoricLiquidPetrolGasses != null
        ) add(ProductType.LiquidPetrolGasses)
    }

    /**
     * Only Unleaded95 takes the first branch; every other FuelType, diesel and gas types included,
     * is handled as Unleaded98.
     */
    private fun cheapestProductType(
        gasStation: UiGasStation,
        fuelType: FuelType
    ): ProductType {
        when {
            fuelType == FuelType.Unleaded95 -> {
                // find returns the first offer entry with that product type, or null when the
                // station lists none; a null price counts the same as a missing entry.
                val unleaded95E5Price =
                    gasStation.offer.find { it.productType == ProductType.Unleaded95E5 }
                        ?.price
                val unleaded95Ee10Price =
                    gasStation.offer.find { it.productType == ProductType.Unleaded95E10 }
                        ?.price

                // A grade with only one priced variant returns that one, and with neither priced
                // Unleaded95E5 is the default. With E5 at 1.55 and E10 at 1.50 the result is
                // Unleaded95E10, and equal prices such as 1.50 and 1.50 also give Unleaded95E10,
                // since E5 wins only when strictly cheaper.
                return when {
                    unleaded95E5Price != null && unleaded95Ee10Price == null -> {
                        ProductType.Unleaded95E5
                    }
                    unleaded95E5Price == null && unleaded95Ee10Price != null -> {
                        ProductType.Unleaded95E10
                    }
                    unleaded95E5Price != null && unleaded95Ee10Price != null -> {
                        if (unleaded95E5Price < unleaded95Ee10Price) {
                            ProductType.Unleaded95E5
                        } else {
                            ProductType.Unleaded95E10
                        }
                    }
                    else -> ProductType.Unleaded95E5
                }
            }

            else -> {
                val unleaded98E5Price =
                    gasStation.offer.find { it.productType == ProductType.Unleaded98E5 }
                        ?.price
                val unleaded98E10Price =
                    gasStation.offer.find { it.productType == ProductType.Unleaded98E10 }
                        ?.price

                return when {
                    unleaded98E5Price != null && unleaded98E10Price == null -> {
                        ProductType.Unleaded98E5
                    }
                    unleaded98E5Price == null && unleaded98E10Price != null -> {
                        ProductType.Unleaded98E10
                    }
                    unleaded98E5Price != null && unleaded98E10Price != null -> {
                        // Ties go the other way here: with E5 and E10 both at 1.70 the test is
                        // false and Unleaded98E5 is returned, while E10 wins only when strictly
                        // cheaper, for example E5 at 1.72 against E10 at 1.69.
                        if (unleaded98E5Price > unleaded98E10Price) {
                            ProductType.Unleaded98E10
                        } else {
                            ProductType.Unleaded98E5
                        }
                    }
                    else -> ProductType.Unleaded98E5
                }
            }
        }
    }
}
