package app.reorder

/**
 * Listener whose callbacks all do nothing, serving as the delegate that MetroMapsViewModel hands
 * move, insert, remove and change events to.
 */
class NoOpItemsListener:ItemsListener{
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
