/*
 * Declares a suspending fetch of an agency's elements container, reporting failure as a String
 * error.
 */
package app.transit

import result.Result
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivElementsContainer

interface AgencyElementsFetcher {

    suspend fun fetchElements(config: UnivAgencyAndType): Result<UnivElementsContainer, String>
}
