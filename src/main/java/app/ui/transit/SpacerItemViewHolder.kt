package app.ui.transit

import android.view.View
import app.ui.transit.items.BaseItem
import app.ui.transit.items.SpacerItem

class SpacerItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * Layout-only row. Binding just checks that the item is a SpacerItem and throws otherwise.
     */
    override fun bind(item: BaseItem) {
        val spacerItem = item as SpacerItem
    }
}
