package app.gasstation.ui

import com.torravel.submodulegas.domain.entities.FuelType

/**
 * Representa una fila de estación de servicio en la UI.
 *
 * @property gasStation Estación de servicio.
 * @property selectedFuelType Tipo de combustible seleccionado por el usuario.
 * @property isSelected Indica si la fila está seleccionada.
 */
data class RowUiGasStation(
    val gasStation: UiGasStation,
    val selectedFuelType: FuelType,
    val isSelected: Boolean
)
