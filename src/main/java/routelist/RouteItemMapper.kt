package routelist

import cleanlist.BaseItemCallback
import com.torravel.univ.domain.entities.UnivRoute

/** Routes are the same row when their composed ids match. */
class RouteItemMapper : BaseItemCallback<UnivRoute>() {
    override fun areItemsTheSame(oldItem: UnivRoute, newItem: UnivRoute) = oldItem.agencyAndIdString == newItem.agencyAndIdString
    override fun areContentsTheSame(oldItem: UnivRoute, newItem: UnivRoute) = oldItem == newItem
}
