package sollavia.items

import app.news.ui.RowType
import app.stopinfo.StopRouteRealTimes

/**
 * Equality and hashing use only uiStopRouteRealTimes, because type sits outside the constructor.
 */
data class RealTimeItem(val uiStopRouteRealTimes: StopRouteRealTimes) : BaseItem {
    override val type: RowType = RowType.ArticleRow
}
