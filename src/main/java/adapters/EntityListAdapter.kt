package adapters

import app.reorder.ItemsListener
import cleanlist.BaseItemCallback
import cleanlist.BaseViewHolder
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter

/**
 * The old entity lists: a [FavoritesAdapter] whose row gestures reach the list's presenter as its
 * [EntityListPagination] or [PresenterBinder] allows (none before one is set).
 */
class EntityListAdapter<T : Any, H : BaseViewHolder<T>> private constructor(
    layout: Int,
    holderClass: Class<H>,
    private val gate: Gate,
    itemCallback: BaseItemCallback<T>,
) : FavoritesAdapter<T, H>(layout, holderClass, gate, itemCallback) {

    constructor(layout: Int, holderClass: Class<H>, listener: ItemsListener, itemCallback: BaseItemCallback<T>) :
        this(layout, holderClass, Gate(listener), itemCallback)

    init {
        gate.adapter = this
    }

    fun setPagination(pagination: EntityListPagination) {
        gate.taps = pagination.listener
        gate.longPresses = pagination.listener.takeIf { pagination.longClicks }
    }

    fun setBinder(binder: PresenterBinder) {
        gate.taps = binder.listener.takeIf { binder.singleClickEnabled }
        gate.longPresses = binder.listener.takeIf { binder.longClickEnabled }
        if (binder.swipeEnabled) {
            gate.swipes = binder.listener
            setDragSwipeCallback(DragSwipeCallback(gate, isDragEnabled = false, isLeftSwipeEnabled = true, isRightSwipeEnabled = true))
        }
    }

    private class Gate(listener: ItemsListener) : ItemsListener by listener {
        var adapter: EntityListAdapter<*, *>? = null
        var taps: ItemsListener? = null
        var longPresses: ItemsListener? = null
        var swipes: ItemsListener? = null

        override fun onItemSelected(position: Int) {
            taps?.onItemSelected(position)
        }

        override fun onItemLongPressed(position: Int) {
            longPresses?.onItemLongPressed(position)
        }

        // A swiped row comes back; the listener decides whether it goes.
        override fun onItemRemoved(position: Int) {
            adapter?.notifyItemChanged(position)
            swipes?.onItemRemoved(position)
        }

        override fun onItemChanged(position: Int) = onItemRemoved(position)
    }
}
