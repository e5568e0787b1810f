/*
 * Bundles the gas station screen's position, its list or map mode, the request progress, the fuel
 * choice, an optional selected station and a location permission flag.
 */
package app.gasstation.state

import com.torravel.submodulegas.domain.entities.FuelType

internal data class GasStationsState(
    val lat: String,
    val lng: String,
    val modeState: Screen,
    val requestState: GasStationsRequestState,
    val selectedFuelType: FuelType,
    val selectedStationId: String?,
    val locationPermission: Boolean
)
