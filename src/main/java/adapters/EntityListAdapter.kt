package adapters

import app.reorder.ItemsListener
import cleanlist.BaseItemCallback
import cleanlist.BaseViewHolder
import cleanlist.FavoritesAdapter

/**
 * The old entity lists: a [FavoritesAdapter] whose row gestures reach the list's presenter as its
 * [EntityListPagination] allows (none before one is set).
 */
class EntityListAdapter<T : Any, H : BaseViewHolder<T>> private constructor(
    layout: Int,
    holderClass: Class<H>,
    private val gate: Gate,
    itemCallback: BaseItemCallback<T>,
) : FavoritesAdapter<T, H>(layout, holderClass, gate, itemCallback) {

    constructor(layout: Int, holderClass: Class<H>, listener: ItemsListener, itemCallback: BaseItemCallback<T>) :
        this(layout, holderClass, Gate(listener), itemCallback)

    fun setPagination(pagination: EntityListPagination) {
        gate.pagination = pagination
    }

    private class Gate(listener: ItemsListener) : ItemsListener by listener {
        var pagination: EntityListPagination? = null

        override fun onItemSelected(position: Int) {
            pagination?.listener?.onItemSelected(position)
        }

        override fun onItemLongPressed(position: Int) {
            pagination?.takeIf { it.longClicks }?.listener?.onItemLongPressed(position)
        }
    }
}
