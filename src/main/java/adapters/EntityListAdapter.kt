package adapters

import android.view.ViewGroup
import app.reorder.ItemsListener
import cleanlist.BaseItemCallback
import cleanlist.BaseViewHolder
import cleanlist.DragSwipeCallback
import cleanlist.FavoritesAdapter
import holderlist.BaseHolder

/**
 * The old entity lists: a [FavoritesAdapter] whose row gestures reach the list's presenter as its
 * [EntityListPagination], [PresenterBinder] or [EntityListOptions] allows (none before one is set). Two versions of
 * the old screens build it: the metro views with their presenter and an item callback, the EMT views with the
 * holders' extra callbacks and an [EntityBinder].
 */
class EntityListAdapter<T : Any, H : BaseViewHolder<T>> private constructor(
    layout: Int,
    holderClass: Class<H>,
    private val gate: Gate,
    itemCallback: BaseItemCallback<T>,
    private val extraCallbacks: Any? = null,
    private val binder: EntityBinder<T, H>? = null,
) : FavoritesAdapter<T, H>(layout, holderClass, gate, itemCallback) {

    constructor(layout: Int, holderClass: Class<H>, listener: ItemsListener, itemCallback: BaseItemCallback<T>) :
        this(layout, holderClass, Gate(listener), itemCallback)

    /** Rows whose holders get [extraCallbacks], filled by [binder]; taps go to the [EntityListOptions]' listener. */
    constructor(layout: Int, holderClass: Class<H>, extraCallbacks: Any?, binder: EntityBinder<T, H>) :
        this(layout, holderClass, Gate(null), RebindAll(), extraCallbacks, binder)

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

    fun setOptions(options: EntityListOptions<T>) {
        gate.options = options
    }

    fun submitItems(items: List<T>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
        super.onCreateViewHolder(parent, viewType).also { holder ->
            if (holder is BaseHolder<*>) holder.extraCallbacks = extraCallbacks
        }

    override fun onBindViewHolder(holder: H, position: Int) {
        binder?.bind(holder, getItem(position)) ?: super.onBindViewHolder(holder, position)
    }

    /** Every submitted list binds all its rows again, as an edited item may be the same object. */
    private class RebindAll<T : Any> : BaseItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = false
    }

    private class Gate(private val listener: ItemsListener?) : ItemsListener {
        var adapter: EntityListAdapter<*, *>? = null
        var taps: ItemsListener? = null
        var longPresses: ItemsListener? = null
        var swipes: ItemsListener? = null
        var options: EntityListOptions<*>? = null

        @Suppress("UNCHECKED_CAST")
        private fun item(position: Int): Any = adapter!!.getItem(position)

        override fun onItemSelected(position: Int) {
            taps?.onItemSelected(position)
            (options?.listener as EntityListOptions.ItemListener<Any>?)?.onItemClick(position, item(position))
        }

        override fun onItemLongPressed(position: Int) {
            longPresses?.onItemLongPressed(position)
            if (options?.longClicks == true) (options?.listener as EntityListOptions.ItemListener<Any>?)?.onItemLongClick(position, item(position))
        }

        // A swiped row comes back; the listener decides whether it goes.
        override fun onItemRemoved(position: Int) {
            adapter?.notifyItemChanged(position)
            swipes?.onItemRemoved(position)
        }

        override fun onItemChanged(position: Int) = onItemRemoved(position)
        override fun onItemMoved(fromPosition: Int, toPosition: Int) { listener?.onItemMoved(fromPosition, toPosition) }
        override fun onItemsSwapped(fromPosition: Int, toPosition: Int) { listener?.onItemsSwapped(fromPosition, toPosition) }
        override fun onItemInserted(position: Int) { listener?.onItemInserted(position) }
    }
}

/** Fills a row's holder with its item. */
fun interface EntityBinder<T, H> {
    fun bind(holder: H, item: T)
}
