package cleanlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a [FavoritesAdapter]: made from its view by the adapter, filled with one item at a time.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun fillWithData(item: T)
}
