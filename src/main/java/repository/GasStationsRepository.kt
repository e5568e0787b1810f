package repository

import com.torravel.gasentities.domain.entities.PricesHistoricResponse
import com.torravel.gasentities.domain.entities.RegionGasStationsResponse
import java.time.LocalDate
import result.Result

/** The fuel-price backend: a region's stations with their prices, and one station's price history. */
interface GasStationsRepository {
    suspend fun getRegionGasStations(regionId: String): Result<RegionGasStationsResponse, String>

    suspend fun getPricesHistoric(stationId: String, date: LocalDate): Result<PricesHistoricResponse, String>
}
