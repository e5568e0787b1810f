/*
 * Models loading one historic gas station: idle, loading, or succeeded with that station.
 */
package app.gasstation.state

import app.gasstation.ui.HistoricUiGasStation

sealed class GasStationRequestState {
    object Idle : GasStationRequestState()
    object Loading : GasStationRequestState()
    data class Success(
        val gasStation: HistoricUiGasStation
    ) : GasStationRequestState()
}
