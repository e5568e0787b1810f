package app.reorder

/**
 * Display side that is handed the whole list of items to show.
 */
interface ItemsView<T> {

    fun showItems(items: List<T>)
}
