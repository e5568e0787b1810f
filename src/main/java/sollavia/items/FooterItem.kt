/*
 * Footer entry in the item list, always reporting RowType.TitleRow as its type.
 */
package sollavia.items

import app.news.ui.RowType

class FooterItem : BaseItem {
    override val type: RowType = RowType.TitleRow
}
