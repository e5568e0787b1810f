/*
 * Suspending lookup of a day prices summary for the app given by appId.
 */
package app.summary

import result.Result
import com.torravel.pricessummarysubmodule.domain.entities.DayPricesSummary

interface DayPricesSummaryRepository {
    suspend fun fetchDayPricesSummary(appId: String): Result<DayPricesSummary, String>
}
