package holderlist

/**
 * How an old holder list reacts: [itemListener] gets the tapped row's item. The three flags
 * (long taps, swipes, drags) are given off by every caller, and the list offers none of them.
 */
class HolderListOptions<T>(
    val itemListener: ItemListener<T>?,
    val longClicks: Boolean,
    val swipes: Boolean,
    val drags: Boolean,
) {
    fun interface ItemListener<T> {
        fun onItemClick(item: T)
    }
}
