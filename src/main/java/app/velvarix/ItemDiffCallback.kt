/*
 * Lets a list differ treat two favorite-stop rows as the same item when their stops share an
 * agency-and-id string, and as unchanged only when the whole objects are equal.
 */
package app.velvarix

import app.univ.model.UnivUiStopFavorite
import cleanlist.BaseItemCallback

class ItemDiffCallback : BaseItemCallback<UnivUiStopFavorite>() {
    override fun areItemsTheSame(oldItem: UnivUiStopFavorite, newItem: UnivUiStopFavorite): Boolean {
        return oldItem.uiStop.stop.agencyAndIdString == newItem.uiStop.stop.agencyAndIdString
    }

    override fun areContentsTheSame(
        oldItem: UnivUiStopFavorite,
        newItem: UnivUiStopFavorite
    ): Boolean = oldItem == newItem
}
