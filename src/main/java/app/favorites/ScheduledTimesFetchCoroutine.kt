/*
 * Fetches scheduled times for the view model's current stop, by its agency-and-id and config, as a
 * Result with a String error.
 */
package app.favorites

import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes
import result.Result

internal suspend fun SollaViaTimesViewModel.scheduledTimesFetchCoroutine():
    Result<UnivSollaViaScheduledTimes, String> {
    return sollaViaScheduledTimesProvider.fetchStopScheduledTimes(
        uiStop.stop.agencyAndId,
        uiStop.config,
    )
}
