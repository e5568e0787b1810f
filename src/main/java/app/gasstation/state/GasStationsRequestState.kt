/*
 * Models loading a list of gas stations: idle, loading, or succeeded with those stations.
 */
package app.gasstation.state

import app.gasstation.ui.UiGasStation

internal sealed class GasStationsRequestState {
    object Idle : GasStationsRequestState()
    object Loading : GasStationsRequestState()
    data class Success(
        val gasStations: List<UiGasStation>
    ) : GasStationsRequestState()
}
