/*
 * Supplies the list of agency configurations, a FavoriteState for each configuration through
 * getMapOverlay, and a ZoneId.
 */
package app.transit

import app.transit.model.FavoriteState
import com.torravel.univ.domain.entities.UnivAgencyAndType
import java.time.ZoneId

interface TransitConfigSource {

    fun getConfigs(): List<UnivAgencyAndType>

    fun getMapOverlay(configuration: UnivAgencyAndType): FavoriteState

    fun getTimeZone(): ZoneId
}
