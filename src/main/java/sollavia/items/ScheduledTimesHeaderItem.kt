/*
 * Header entry for scheduled-time rows, typed with RowType.LoadingRow.
 */
package sollavia.items

import app.news.ui.RowType

class ScheduledTimesHeaderItem : BaseItem {
    override val type: RowType = RowType.LoadingRow
}
