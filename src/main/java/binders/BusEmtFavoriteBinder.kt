/*
 * Binds a favourite EMT stop's row by passing the stop info straight to the holder's fillWithData.
 */
package binders

import adapters.EntityBinder
import com.cyrivo.free.madrid.app.ui.holders.BusEmtFavoriteHolder
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfoV2

/** A favourite EMT stop's row. */
class BusEmtFavoriteBinder : EntityBinder<BusStopEmtInfoV2, BusEmtFavoriteHolder> {
    override fun bind(holder: BusEmtFavoriteHolder, item: BusStopEmtInfoV2) = holder.fillWithData(item)
}
