/*
 * Wraps one StopRouteScheduledTime as an item typed RowType.SectionRow; data class equality uses
 * only that value.
 */
package sollavia.items

import app.news.ui.RowType
import app.stopinfo.StopRouteScheduledTime

data class ScheduledItem(val stopRouteScheduledTime: StopRouteScheduledTime) : BaseItem {
    override val type: RowType = RowType.SectionRow
}
