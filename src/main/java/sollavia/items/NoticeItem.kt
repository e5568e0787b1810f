/*
 * Notice entry; its type getter returns RowType.VideoRow on each read.
 */
package sollavia.items

import app.news.ui.RowType

class NoticeItem : BaseItem {
    override val type: RowType
        get() = RowType.VideoRow
}
