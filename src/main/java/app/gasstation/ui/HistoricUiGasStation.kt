package app.gasstation.ui

import com.torravel.gasentities.domain.entities.OfferPricesHistoric
import com.torravel.submodulegas.domain.entities.ProductType

/**
 * Representa una estación de servicio con datos históricos.
 *
 * @property gasStation Estación de servicio.
 * @property offerPricesHistoric Historial de precios.
 * @property availableProductTypes Lista de productos ofertados por la estación.
 */
data class HistoricUiGasStation(
    val gasStation: UiGasStation,
    val offerPricesHistoric: OfferPricesHistoric,
    val availableProductTypes: List<ProductType>,
)
