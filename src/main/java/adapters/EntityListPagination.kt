package adapters

import app.reorder.ItemsListener

/**
 * How the rows of an [EntityListAdapter] reach [listener]: taps always, long presses when [longClicks]
 * (as [holderlist.HolderListOptions]); swipes and drags are off at every caller and the list offers neither.
 */
class EntityListPagination(
    val listener: ItemsListener,
    val longClicks: Boolean,
    val swipes: Boolean,
    val drags: Boolean,
)
