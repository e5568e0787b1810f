/*
 * Casts the bound item to BannerItem and sets no view content, so binding any other item type
 * throws ClassCastException.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.BannerItem

class BannerItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    override fun bind(item: BaseItem) {
        val bannerItem = item as BannerItem
    }
}
