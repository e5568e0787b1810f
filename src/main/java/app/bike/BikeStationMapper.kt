/*
 * Converts one StationInfo record from the status response into the app's BikeStationStatus,
 * turning the numeric id into a string and inverting the availability flag.
 */
package app.bike

import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus
import com.alrofen.transit.shared.mvp.domain.entities.Mapper
import com.cyrivo.free.madrid.app.dependencies.bike.entities.StationInfo

internal object BikeStationMapper : Mapper<StationInfo, BikeStationStatus>() {

    /**
     * Only no_available == 1 yields 0; 0 and every other value, such as 2 or -1, yield 1.
     */
    private fun mapStatusCode(noAvailable: Int): Int {
        return when (noAvailable) {
            1 -> 0
            0 -> 1
            else -> 1
        }
    }

    override fun mapFrom(from: StationInfo): BikeStationStatus {
        return BikeStationStatus(
            id = from.id.toString(),
            humanId = from.number,
            status = mapStatusCode(from.no_available),
            availableBikes = from.dock_bikes,
            availableDocks = from.free_bases
        )
    }
}
