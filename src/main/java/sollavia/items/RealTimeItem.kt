package sollavia.items

import app.news.ui.RowType
import app.stopinfo.StopRouteRealTimes

/**
 * Equality and hashing use only stopRouteRealTimes, because type sits outside the constructor.
 */
data class RealTimeItem(val stopRouteRealTimes: StopRouteRealTimes) : BaseItem {
    override val type: RowType = RowType.ArticleRow
}
