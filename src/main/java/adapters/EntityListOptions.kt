package adapters

/**
 * How an entity list reacts: [listener] gets the tapped row, and its long taps when [longClicks]. The old lists
 * offer no swipes or drags: those flags are off at every caller.
 */
class EntityListOptions<T>(
    val listener: ItemListener<T>?,
    val longClicks: Boolean,
    val swipes: Boolean,
    val drags: Boolean,
) {
    interface ItemListener<T> {
        fun onItemClick(position: Int, item: T)
        fun onItemLongClick(position: Int, item: T): Boolean = false
    }
}
