/*
 * Requests the current stop's scheduled times from the provider, using the stop's agency-and-id
 * and config, returning a Result with a String error.
 */
package app.favorites

import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes
import result.Result

internal suspend fun SollaViaTimesViewModel.scheduledTimesImageFetchCoroutine():
    Result<UnivSollaViaScheduledTimes, String> {
    return sollaViaScheduledTimesProvider.fetchStopScheduledTimes(
        uiStop.stop.agencyAndId,
        uiStop.config,
    )
}
