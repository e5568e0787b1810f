/*
 * Matches stops by their agency-and-id string, and always reports contents as changed, so every
 * matched stop is rebound.
 */
package route.stops

import cleanlist.BaseItemCallback

import com.torravel.univ.domain.entities.UnivUiStop

class StopDiffCallback : BaseItemCallback<UnivUiStop>() {
    override fun areItemsTheSame(oldItem: UnivUiStop, newItem: UnivUiStop): Boolean {
        return oldItem.stop.agencyAndIdString == newItem.stop.agencyAndIdString
    }

    override fun areContentsTheSame(oldItem: UnivUiStop, newItem: UnivUiStop): Boolean {
        return false
    }
}
