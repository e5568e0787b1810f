/*
 * Keeps the ordered metro maps and a pending navigation target in one StateFlow, loading the saved
 * order from settings at construction. Selecting an item sets navigateToMapEvent, which stays set
 * until clearNavigation resets it, so a collector should act on it once and then clear it. A swap
 * reorders a copy of the list, saves that order and publishes it. Move, insert, remove and change
 * events go to a listener that does nothing.
 */
package app.metro.planner

import androidx.lifecycle.ViewModel
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroMap
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import settings.AppSettings

class MetroMapsViewModel(private val userDefaults: AppSettings) : ViewModel(), ItemsListener {

    private val delegate = NoOpItemsListener()

    data class MetroMapsState(val maps: List<MetroMap>, val navigateToMapEvent: MetroMap?)

    private val state = MutableStateFlow(MetroMapsState(emptyList(), null))
    val stateFlow: StateFlow<MetroMapsState> = state.asStateFlow()

    init {
        // Initialize state
        state.update { it.copy(maps = userDefaults.getMetroMapsOrder()) }
    }

    override fun onItemSelected(position: Int) {
        // position must be a valid index into the current maps, otherwise this throws.
        state.update { it.copy(navigateToMapEvent = it.maps[position]) }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        delegate.onItemMoved(fromPosition, toPosition)
    }

    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        state.update { state ->
            val newMaps = state.maps.toMutableList().apply {
                Collections.swap(this, fromPosition, toPosition)
            }
            // update may rerun this lambda if another write lands first, so the order can be saved
            // more than once.
            userDefaults.saveMetroMapsOrder(LinkedList(newMaps))
            state.copy(maps = newMaps.toList())
        }
    }

    override fun onItemInserted(position: Int) {
        delegate.onItemInserted(position)
    }

    override fun onItemRemoved(position: Int) {
        delegate.onItemRemoved(position)
    }

    override fun onItemChanged(position: Int) {
        delegate.onItemChanged(position)
    }

    fun clearNavigation() {
        state.update { it.copy(navigateToMapEvent = null) }
    }
}
