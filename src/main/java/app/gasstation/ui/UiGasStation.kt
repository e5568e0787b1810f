package app.gasstation.ui

import com.torravel.gasentities.domain.entities.GasStation
import com.torravel.gasentities.domain.entities.OfferPercentiles
import com.torravel.submodulegas.domain.entities.FuelType
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice
import java.math.BigDecimal

/**
 * Representa una estación de servicio para la UI.
 *
 * @property gasStation Estación de servicio.
 * @property offer Oferta/precios disponibles.
 * @property offerPercentiles Percentiles de la oferta.
 * @property distanceMeters Distancia a la estación en metros.
 * @property tankFillingCost Costo de llenado del tanque.
 * @property drivingToStationCost Costo de ida a la estación.
 * @property isFavorite Indica si la estación es favorita.
 */
data class UiGasStation(
    val gasStation: GasStation,
    val offer: List<ProductTypeAndPrice>,
    val offerPercentiles: OfferPercentiles?,
    val distanceMeters: Long?,
    val tankFillingCost: BigDecimal?,
    val drivingToStationCost: BigDecimal?,
    val isFavorite: Boolean,
) {
    val address: String
        get() = gasStation.address

    val stationId: String
        get() = gasStation.stationId

    val latitude: Double
        get() = gasStation.lat.toDouble()

    val longitude: Double
        get() = gasStation.lng.toDouble()

    val municipality: String
        get() = gasStation.municipality

    val stationName: String
        get() = gasStation.stationName

    val operationHours: String
        get() = gasStation.operationHours

    val postalCode: String
        get() = gasStation.postalCode

    /**
     * Capitaliza la primera letra de la provincia.
     *
     * @return Provincia formateada.
     */
    val formattedProvince: String
        get() {
            // Only the first character is upper-cased after lowercasing everything: "SANTA CRUZ DE
            // TENERIFE" becomes "Santa cruz de tenerife". An empty province stays empty.
            return gasStation.province.lowercase().replaceFirstChar { it.titlecaseChar() }
        }

    /**
     * Busca la oferta más barata para un tipo de combustible.
     * @param fuelType Tipo de combustible.
     * @return Oferta más barata, o null si no hay ninguna.
     */
    fun getCheapestOfferByFuel(fuelType: FuelType): ProductTypeAndPrice? {
        // Returns null when no offer matches. On equal prices, minByOrNull keeps the first match,
        // so the list order built in toUiGasStation decides.
        return offer.filter { it.productType.fuelType == fuelType }.minByOrNull { it.price }
    }

    /** Indica si la estación es de tipo "r". */
    val isRetail: Boolean
        get() = gasStation.type.lowercase() == "r"
}
