/*
 * Casts the bound item to MessageItem and sets no view content, so binding any other item type
 * throws ClassCastException.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.MessageItem

class MessageItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val messageItem = item as MessageItem
    }
}
