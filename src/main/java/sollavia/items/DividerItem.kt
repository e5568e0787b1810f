/*
 * Divider entry in the item list, always typed as RowType.DividerRow.
 */
package sollavia.items

import app.news.ui.RowType

class DividerItem : BaseItem {
    override val type: RowType = RowType.DividerRow
}
