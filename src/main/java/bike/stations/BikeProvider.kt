/*
 * Declares suspending fetches of bike station info and statuses, each returning a list on success
 * or a String error.
 */
package bike.stations

import result.Result
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationStatus

interface BikeProvider {
    suspend fun fetchBikeStations(): Result<List<BikeStationInfo>, String>
    suspend fun fetchBikeStationStatuses(): Result<List<BikeStationStatus>, String>
}
