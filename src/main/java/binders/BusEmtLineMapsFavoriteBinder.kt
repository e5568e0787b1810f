/*
 * Binds a favourite EMT line map's row, passing its String item unchanged to the holder's
 * fillWithData.
 */
package binders

import adapters.EntityBinder
import com.cyrivo.free.madrid.app.ui.holders.BusEmtLineMapsFavoriteHolder

/** A favourite EMT line map's row. */
class BusEmtLineMapsFavoriteBinder : EntityBinder<String, BusEmtLineMapsFavoriteHolder> {
    override fun bind(holder: BusEmtLineMapsFavoriteHolder, item: String) = holder.fillWithData(item)
}
