/*
 * Keeps the state of a two-tab bike screen in two StateFlows: the selected tab and a set of
 * one-shot event flags. Selecting a tab raises that tab's title-update flag. Showing a station
 * records its id and switches to the map tab. A view should call the matching clear method after
 * handling each flag, because a flag stays set until it is cleared.
 */
package app.bikes

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BikeViewModel : ViewModel() {

    /**
     * Because the events live in a StateFlow, a new collector receives any flag that has not yet
     * been cleared.
     */
    private val mutableEvents = MutableStateFlow(BikeEvents())
    val events: StateFlow<BikeEvents> = mutableEvents.asStateFlow()

    private val mutableSectionState = MutableStateFlow(
            BikeSectionState(selectedTab = Tab.FavoritesTab)
    )

    val sectionState: StateFlow<BikeSectionState> = mutableSectionState.asStateFlow()

    fun showStation(stationId: String) {
        mutableEvents.update { it.copy(showSelectedStationId = stationId) }
        // The id is stored before the tab switch, so it is already in events once the map tab is
        // selected.
        selectTab(Tab.MapTab)
    }

    fun clearFavoritesTitleUpdate() {
        mutableEvents.update { it.copy(updateFavoritesListTitle = false) }
    }

    fun clearMapTitleUpdate() {
        mutableEvents.update { it.copy(updateMapTitle = false) }
    }

    fun clearSelectedStation() {
        mutableEvents.update { it.copy(showSelectedStationId = null) }
    }

    fun selectTab(tab: Tab) {
        mutableSectionState.update { value -> value.copy(selectedTab = tab) }

        // A tab other than these two changes only the section state and raises no flag.
        if (tab == Tab.FavoritesTab) {
            mutableEvents.update { it.copy(updateFavoritesListTitle = true) }
        } else if (tab == Tab.MapTab) {
            mutableEvents.update { it.copy(updateMapTitle = true) }
        }
    }

    data class BikeEvents(
        val showSelectedStationId: String? = null,
        val updateFavoritesListTitle: Boolean = false,
        val updateMapTitle: Boolean = false,
    )

    data class BikeSectionState(
        val selectedTab : Tab,
    )

    /**
     * Each tab carries a fixed tag, for example "Map" for MapTab.
     */
    sealed class Tab(val tag: String) {
        object FavoritesTab : Tab("FavoritesList")
        object MapTab : Tab("Map")
    }
}
