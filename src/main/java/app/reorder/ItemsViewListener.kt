package app.reorder

/**
 * Listener tied to an ItemsView whose callbacks have empty bodies, and long-press keeps the
 * interface default, so no event has any effect.
 */
class ItemsViewListener<T>(private val view:ItemsView<T>):ItemsListener {
    override fun onItemSelected(position: Int) {

    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {

    }

    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
    }

    override fun onItemInserted(position: Int) {
    }

    override fun onItemRemoved(position: Int) {
    }

    override fun onItemChanged(position: Int) {
    }
}
