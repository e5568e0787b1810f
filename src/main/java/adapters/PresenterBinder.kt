package adapters

import app.reorder.ItemsListener

/**
 * How the rows of an [EntityListAdapter] reach [listener]: a swipe (when [swipeEnabled]) asks to remove the row,
 * taps when [singleClickEnabled], long presses when [longClickEnabled].
 */
class PresenterBinder(
    val listener: ItemsListener,
    val swipeEnabled: Boolean,
    val singleClickEnabled: Boolean,
    val longClickEnabled: Boolean,
)
