/*
 * Declares a suspending fetch of scheduled times for one stop, identified by a composed
 * agency-and-id within an agency config, failing with a String.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes

interface StopScheduleFetcher {

    suspend fun fetchStopScheduledTimes(
        composedStopId: UnivAgencyAndId,
        config: UnivAgencyAndType,
    ): Result<UnivSollaViaScheduledTimes, String>
}
