/*
 * Banner entry whose row type is always RowType.ChipRow.
 */
package sollavia.items

import app.news.ui.RowType

class BannerItem : BaseItem {
    override val type: RowType = RowType.ChipRow
}
