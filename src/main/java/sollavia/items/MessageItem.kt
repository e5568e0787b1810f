/*
 * Message entry whose row type is fixed to RowType.ButtonRow.
 */
package sollavia.items

import app.news.ui.RowType

class MessageItem: BaseItem {
    override val type: RowType = RowType.ButtonRow
}
