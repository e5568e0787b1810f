/*
 * Casts the bound item to FooterItem and sets no view content, so binding any other item type
 * throws ClassCastException.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.FooterItem

class FooterItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val footerItem = item as FooterItem
    }
}
