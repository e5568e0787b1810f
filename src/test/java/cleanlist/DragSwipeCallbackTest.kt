/*
 * Exercises DragSwipeCallback directly on a measured RecyclerView backed by a FavoritesAdapter of
 * three strings. A recording ItemsListener turns every callback into a text entry in events. A
 * test can then assert the exact order in which the adapter and the callback report selections,
 * swaps, moves, changes and removals. The first test drives drag, drop, swipe and click calls by
 * hand; the second checks getMovementFlags for two gesture combinations.
 */
package cleanlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reorder.ItemsListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DragSwipeCallbackTest {

    /**
     * FavoritesAdapter is given this class rather than an instance. It casts the row view to
     * TextView, which holds for android.R.layout.simple_list_item_1.
     */
    class RowHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun fillWithData(item: String) {
            (itemView as TextView).text = item
        }
    }

    /**
     * Shared by the listener and the test body; JUnit makes a new instance of the class for each
     * test, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private val listener = object : ItemsListener {
        override fun onItemSelected(position: Int) { events += "selected $position" }
        override fun onItemMoved(fromPosition: Int, toPosition: Int) { events += "moved $fromPosition>$toPosition" }
        override fun onItemsSwapped(fromPosition: Int, toPosition: Int) { events += "swapped $fromPosition>$toPosition" }
        override fun onItemInserted(position: Int) { events += "inserted $position" }
        override fun onItemRemoved(position: Int) { events += "removed $position" }
        override fun onItemChanged(position: Int) { events += "changed $position" }
    }

    private fun favouritesList(): RecyclerView {
        val adapter = FavoritesAdapter(android.R.layout.simple_list_item_1, RowHolder::class.java, listener,
            object : BaseItemCallback<String>() {
                // Rows are identified by their text alone, so two equal strings would count as the
                // same item.
                override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
                override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            })
        return RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            adapter.setItems(listOf("Sol", "Atocha", "Chamartín"))
            // Measuring and laying out at a fixed 480 by 800 pixels makes the RecyclerView create
            // and bind holders for all three rows. Without this, findViewHolderForAdapterPosition
            // would return null.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
    }

    @Test
    fun dragReportsEachSwapThenOneMoveAndSwipesEditOrDelete() {
        val list = favouritesList()
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        val callback = DragSwipeCallback(listener, isDragEnabled = true, isLeftSwipeEnabled = true, isRightSwipeEnabled = true)

        // Each onMove step is reported as its own swap: row 0 onto 1 gives "swapped 0>1", then row
        // 1 onto 2 gives "swapped 1>2".
        callback.onMove(list, rows[0], rows[1])
        callback.onMove(list, rows[1], rows[2])
        // clearView is called twice, yet the expected list holds a single "moved 0>2". The drop
        // reports one move from the first drag start to the last target, and the second call adds
        // nothing.
        callback.clearView(list, rows[2])
        callback.clearView(list, rows[2])
        // A START swipe is reported as onItemChanged, the edit case, and an END swipe as
        // onItemRemoved; each carries the holder's position.
        callback.onSwiped(rows[1], ItemTouchHelper.START)
        callback.onSwiped(rows[2], ItemTouchHelper.END)
        // A click on a row's item view reaches onItemSelected through the adapter, giving
        // "selected 0".
        rows[0].itemView.performClick()

        assertEquals(listOf("swapped 0>1", "swapped 1>2", "moved 0>2", "changed 1", "removed 2", "selected 0"), events)
    }

    @Test
    fun movementFlagsFollowTheEnabledGestures() {
        val list = favouritesList()
        val row = list.findViewHolderForAdapterPosition(0)!!
        val swipeLeftOnly = DragSwipeCallback(listener, isDragEnabled = false, isLeftSwipeEnabled = true, isRightSwipeEnabled = false)
        val dragAndSwipeRight = DragSwipeCallback(listener, isDragEnabled = true, isLeftSwipeEnabled = false, isRightSwipeEnabled = true)

        // With drag disabled, the drag flags are 0, and left swipe alone maps to START.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START), swipeLeftOnly.getMovementFlags(list, row))
        // With drag enabled, all four directions are draggable, while right swipe alone gives END
        // as the only swipe flag.
        assertEquals(
            ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, ItemTouchHelper.END
            ),
            dragAndSwipeRight.getMovementFlags(list, row)
        )
    }
}
