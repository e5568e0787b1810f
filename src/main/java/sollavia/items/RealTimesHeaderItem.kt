/*
 * Header entry for real-time rows, typed with RowType.BannerRow.
 */
package sollavia.items

import app.news.ui.RowType

class RealTimesHeaderItem: BaseItem {
    override val type: RowType = RowType.BannerRow
}
