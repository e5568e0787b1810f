/*
 * Declares a suspending download of a stop's image as raw bytes, with a String error on failure.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType

interface StopImageFetcher {

    suspend fun fetchStopImage(composedStopId: UnivAgencyAndId, config: UnivAgencyAndType): Result<ByteArray, String>
}
