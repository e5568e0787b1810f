/*
 * Casts the bound item to DividerItem and sets no view content, so binding any other item type
 * throws ClassCastException.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.DividerItem

class DividerItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val dividerItem = item as DividerItem
    }
}
