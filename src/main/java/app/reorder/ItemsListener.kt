package app.reorder

/**
 * Position-based callbacks for selecting and rearranging items; insert and long-press default to
 * doing nothing.
 */
interface ItemsListener:ItemsCallbacks{
    fun onItemSelected(position:Int)
    fun onItemMoved(fromPosition:Int,toPosition:Int)
    fun onItemsSwapped(fromPosition:Int,toPosition:Int)
    fun onItemInserted(position:Int) {}
    fun onItemLongPressed(position:Int) {}
    fun onItemRemoved(position:Int)
    fun onItemChanged(position:Int)
}
