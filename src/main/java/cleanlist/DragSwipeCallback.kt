/*
 * Turns RecyclerView drag and swipe gestures into calls on an ItemsListener, with each gesture
 * kind switched on or off by constructor flags. During a drag, onMove reports every single-step
 * swap as it happens while remembering the first source and latest target positions. clearView
 * then reports one overall move and resets that state for the next drag. Swipes report the item's
 * position as changed or removed depending on direction.
 */
package cleanlist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.reorder.ItemsListener

class DragSwipeCallback(private val cleanListPresenter: ItemsListener,
                        private val isDragEnabled: Boolean,
                        private val isLeftSwipeEnabled: Boolean,
                        private val isRightSwipeEnabled: Boolean) : ItemTouchHelper.Callback() {

    /**
     * Start position of the current drag, or -1 when no drag is running; only the first onMove of
     * a drag sets it.
     */
    private var fromPosition = -1
    private var toPosition = -1

    /**
     * Long-press dragging is off, so a drag has to be started explicitly through the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled() = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val dragFrom = viewHolder.adapterPosition
        val dragTo = target.adapterPosition
        if (fromPosition == -1) {
            fromPosition = dragFrom
        }
        toPosition = dragTo
        cleanListPresenter.onItemsSwapped(dragFrom, dragTo)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            ItemTouchHelper.START -> cleanListPresenter.onItemChanged(viewHolder.adapterPosition)
            ItemTouchHelper.END -> cleanListPresenter.onItemRemoved(viewHolder.adapterPosition)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
        // Fire the event
        if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
            cleanListPresenter.onItemMoved(fromPosition, toPosition)
        }
        fromPosition = -1
        toPosition = -1
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (isDragEnabled) {
            ItemTouchHelper.UP +
                    ItemTouchHelper.DOWN +
                    ItemTouchHelper.START +
                    ItemTouchHelper.END
        } else {
            0
        }
        var swipeFlags = 0
        if (isLeftSwipeEnabled) {
            swipeFlags = swipeFlags or ItemTouchHelper.START
        }
        if (isRightSwipeEnabled) {
            swipeFlags = swipeFlags or ItemTouchHelper.END
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }
}
