/*
 * Declares a suspending fetch of real-time data for one stop, identified by a composed
 * agency-and-id within an agency config, failing with a String.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivSollaViaRealTimes2

interface StopRealTimeFetcher {

    suspend fun fetchStopRealTimes(
        composedStopId: UnivAgencyAndId,
        config: UnivAgencyAndType,
    ): Result<UnivSollaViaRealTimes2, String>
}
