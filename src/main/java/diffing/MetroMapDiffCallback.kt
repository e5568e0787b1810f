package diffing

import cleanlist.BaseItemCallback
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap

/** Metro maps are constants: a map is the same item, with the same contents, only as itself. */
class MetroMapDiffCallback : BaseItemCallback<MetroMap>() {
    override fun areItemsTheSame(oldItem: MetroMap, newItem: MetroMap) = oldItem == newItem
    override fun areContentsTheSame(oldItem: MetroMap, newItem: MetroMap) = oldItem == newItem
}
