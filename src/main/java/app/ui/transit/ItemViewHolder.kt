package app.ui.transit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sollavia.items.BaseItem

/**
 * Base for every row holder. Each subclass casts the item to its own type, so it must only receive
 * matching items.
 */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This method is used to bind the list item's information into the View.
     */
    abstract fun bind(item: BaseItem)
}
