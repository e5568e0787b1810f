/*
 * Casts the bound item to NoticeItem and sets no view content, so binding any other item type
 * throws ClassCastException.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.NoticeItem

class NoticeItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val noticeItem = item as NoticeItem
    }
}
