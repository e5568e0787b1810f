package app.gasstation.state

import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint

/** Where the stations screen goes next: driving directions to a station, or its price history. */
internal sealed class GasStationsNavigationEvent {
    data class OpenMap(val location: GeoPoint) : GasStationsNavigationEvent()
    data class OpenPriceHistory(val stationId: String) : GasStationsNavigationEvent()
}
