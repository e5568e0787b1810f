/*
 * Declares the interfaces that the data providers implement: location permission, parking data,
 * locally kept purchase flags, journey directions and a planner flag. They declare only signatures
 * and share no state.
 */
package datasources

import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingDetail
import com.cyrivo.free.madrid.mvp.domain.entities.parking.ParkingStation
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.directions.UnivDirectionsResponse
import result.Result

// The data contracts that the providers in com.cyrivo.free.madrid.app.dependencies implement.

interface LocationPermissionSource {
    fun hasLocationPermission(): Boolean
}

interface ParkingDataSource {
    /**
     * Suspending, so callers must run inside a coroutine.
     */
    suspend fun getParkingStations(): List<ParkingStation>
    suspend fun getParkingDetail(id: String): ParkingDetail
}

/** The user's status flags kept on the device (supporter badges, legacy licence). */
interface PurchasesStatusCache {
    fun isBusinessAngel(): Boolean
    fun isProudCommuter(): Boolean
    fun isEarlyAdopter(): Boolean
    fun isYoutuber(): Boolean
    fun isAmbassador(): Boolean
    fun isLegacyLicenseUser(): Boolean
    /**
     * Only three flags can be set: legacy licence, business angel and proud commuter. Early
     * adopter, youtuber and ambassador have only getters.
     */
    fun setLegacyLicenseUser(isLegacyLicenseUser: Boolean)
    fun setBusinessAngel(isBusinessAngel: Boolean)
    fun setProudCommuter(isProudCommuter: Boolean)
}

interface PlannerDataSource {
    /**
     * Suspending. Origin and destination are each given as an agency and id pair, and language is
     * passed through as a plain string.
     */
    suspend fun getDirections(
        origin: UnivAgencyAndId,
        destination: UnivAgencyAndId,
        language: String,
    ): Result<UnivDirectionsResponse, String>
}

/** Remote flags of the planners. */
interface MultiPlannerFlags {
    fun isQuaviraEnabled(): Boolean
}
