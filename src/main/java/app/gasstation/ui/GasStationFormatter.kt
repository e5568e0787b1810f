package app.gasstation.ui

import app.ui.extensions.DistanceFormatter
import android.content.Context
import com.torravel.submodulegas.R
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductType
import com.torravel.submodulegas.domain.entities.RelativePrice
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object GasStationFormatter {

    /**
     * Fixed '.' separator so prices render the same on every device locale. "0.000" always gives
     * three decimals: 1.75 becomes "1.750".
     */
    private val priceFormat: DecimalFormat =
        DecimalFormat(
            "0.000",
            DecimalFormatSymbols().apply {
                decimalSeparator = '.'
            }
        )

    private val distanceFormat: DecimalFormat =
        DecimalFormat(
            "0.0",
            DecimalFormatSymbols().apply {
                decimalSeparator = '.'
            }
        )

    /**
     * Formatea la distancia a una cadena legible.
     *
     * @param distanceMeters Distancia en metros.
     * @return Distancia formateada (e.g., "1.2 Km").
     */
    fun formatDistance(distanceMeters: Long): String {
        // The branches are checked in order, so the > 10000 case must stay first. Exactly 1000
        // gives "1000 m", and exactly 10000 gives "10.0 Km".
        return when {
            distanceMeters > 10000 -> {
                // Dividing by 1000F keeps the fraction, so 12500 m becomes 12.5 rather than 12.
                DistanceFormatter.format(distanceMeters / 1000F) + " Km"
            }

            // From 1001 to 10000 m the value gets one decimal: 2345 m becomes "2.3 Km".
            distanceMeters > 1000 -> {
                distanceFormat.format(distanceMeters / 1000F) + " Km"
            }

            else -> {
                "$distanceMeters m"
            }
        }
    }

    /**
     * Formatea el precio del combustible a una cadena legible.
     *
     * @param price Precio del combustible.
     * @return Precio formateado (e.g., "1.750 €/L").
     */
    fun formatPrice(price: BigDecimal): String {
        // The price is converted to Float before formatting, then rounded to three decimals: 1.7
        // becomes "1.700 €/L".
        return "${priceFormat.format(price.toFloat())} \u20ac/L"
    }

    /**
     * Obtiene el color asociado al precio relativo.
     *
     * @param relativePrice Precio relativo de la oferta.
     * @return ID del recurso de color.
     */
    fun getRelativePriceColor(relativePrice: RelativePrice): Int {
        // The when is exhaustive with no else, so adding a RelativePrice value will not compile
        // until it gets a color here.
        return when (relativePrice) {
            RelativePrice.Cheapest -> R.color.relative_price_cheapest
            RelativePrice.Cheap -> R.color.relative_price_cheap
            RelativePrice.Median -> R.color.relative_price_median
            RelativePrice.Expensive -> R.color.relative_price_expensive
            RelativePrice.MostExpensive -> R.color.relative_price_most_expensive
        }
    }

    /**
     * Obtiene el nombre del tipo de combustible.
     *
     * @param fuelType Grupo del combustible.
     * @param context Contexto de la aplicación.
     * @return Nombre del grupo del combustible.
     */
    fun getFuelTypeName(fuelType: FuelType, context: Context): String {
        // The when is exhaustive, so every new FuelType must get a string here. Unleaded95 and
        // Unleaded98 have no E5/E10 split at this level.
        return when (fuelType) {
            FuelType.BioDiesel -> context.getString(R.string.fuel_bio_diesel)
            FuelType.BioEthanol -> context.getString(R.string.fuel_bio_ethanol)
            FuelType.CompressedNaturalGas -> context.getString(R.string.fuel_compressed_natural_gas)
            FuelType.DieselA -> context.getString(R.string.fuel_diesel_a)
            FuelType.DieselB -> context.getString(R.string.fuel_diesel_b)
            FuelType.DieselPremium -> context.getString(R.string.fuel_diesel_premium)
            FuelType.LiquidNaturalGas -> context.getString(R.string.fuel_liquid_natural_gas)
            FuelType.LiquidPetrolGasses -> context.getString(R.string.fuel_liquid_petrol_gasses)
            FuelType.Unleaded95 -> context.getString(R.string.fuel_unleaded_95)
            FuelType.Unleaded98 -> context.getString(R.string.fuel_unleaded_98)
        }
    }

    /**
     * Obtiene el nombre del tipo de combustible.
     *
     * @param productType Tipo de producto del combustible.
     * @param context Contexto de la aplicación.
     * @return Nombre del tipo de combustible.
     */
    fun getProductTypeName(productType: ProductType, context: Context): String {
        // Unlike FuelType, ProductType separates E5 and E10. The shared fuels reuse the same
        // string resources as getFuelTypeName.
        return when (productType) {
            ProductType.BioDiesel -> context.getString(R.string.fuel_bio_diesel)
            ProductType.BioEthanol -> context.getString(R.string.fuel_bio_ethanol)
            ProductType.CompressedNaturalGas -> context.getString(R.string.fuel_compressed_natural_gas)
            ProductType.DieselA -> context.getString(R.string.fuel_diesel_a)
            ProductType.DieselB -> context.getString(R.string.fuel_diesel_b)
            ProductType.DieselPremium -> context.getString(R.string.fuel_diesel_premium)
            ProductType.LiquidNaturalGas -> context.getString(R.string.fuel_liquid_natural_gas)
            ProductType.LiquidPetrolGasses -> context.getString(R.string.fuel_liquid_petrol_gasses)
            ProductType.Unleaded95E10 -> context.getString(R.string.fuel_unleaded_95_e10)
            ProductType.Unleaded95E5 -> context.getString(R.string.fuel_unleaded_95_e5)
            ProductType.Unleaded98E10 -> context.getString(R.string.fuel_unleaded_98_e10)
            ProductType.Unleaded98E5 -> context.getString(R.string.fuel_unleaded_98_e5)
        }
    }

    /**
     * Formatea una dirección completa con código postal, municipio y provincia.
     *
     * @param uiGasStation Estación de servicio.
     * @return Dirección completa formateada.
     */
    fun formatFullAddress(uiGasStation: UiGasStation): String {
        // Example: "Calle Mayor 1, 28001, MADRID (Madrid)". Only the province is recased. The
        // other parts are shown as stored.
        return "${uiGasStation.address}, ${uiGasStation.postalCode}, ${uiGasStation.municipality} (${uiGasStation.formattedProvince})"
    }

    /**
     * Formatea la ubicación con municipio y provincia.
     *
     * @param uiGasStation Estación de servicio.
     * @return Ubicación formateada.
     */
    fun formatLocation(uiGasStation: UiGasStation): String {
        return "${uiGasStation.municipality} (${uiGasStation.formattedProvince})"
    }
}
