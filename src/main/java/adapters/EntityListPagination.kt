package adapters

import app.reorder.ItemsListener

/** Which row gestures of an [EntityListAdapter] reach [listener]: taps, long presses (swipes: off at every caller). */
class EntityListPagination(
    val listener: ItemsListener,
    val clicks: Boolean,
    val longClicks: Boolean,
    val swipes: Boolean,
)
