/*
 * Runs load at creation and on each refresh. The first load that finds the stop caches it in
 * uiStop, publishes it and checks whether it is a favourite, and every load fetches fresh
 * arrivals. The favourite status lives in the effects LiveData, which onFavoritePressed reads to
 * choose between adding and removing. Writes go through writeFavorite, which sets both the effect
 * and an event.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import app.transit.FavoritesRepository
import app.transit.StopRealTimeFetcher
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes
import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.domain.entities.core.UiStop
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivUiStop
import event.Event as OneShot
import favorite.Effect
import favorite.Event
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/**
 * One interurban stop: the stop with its lines, the next arrivals of each line, and whether the
 * stop is a favourite. Stops, lines and arrivals come from the interurban bus container and its
 * real-time service; favourites are the user's stop favourites.
 */
class InterBusStopLineTimesViewModel(
    private val stopId: String?,
    private val config: UnivAgencyAndType,
    private val staticDataProvider: TransitDataSource,
    private val realTimesProvider: StopRealTimeFetcher,
    private val authenticator: AuthRepository,
    private val favoritesProvider: FavoritesRepository,
) : ViewModel(), ItemsListener by NoOpItemsListener() {

    sealed class State {
        object Loading : State()
        /**
         * Inside this class a bare Success means result.Success, so this case is always written as
         * State.Success.
         */
        data class Success(val lineTimes: List<InterBusLineTimes>) : State()
        object Error : State()
    }

    private val mutableStop = MutableLiveData<UiStop>()
    private val mutableState = MutableLiveData<State>()
    private val mutableEffects = MutableLiveData<Effect>()
    private val mutableEvents = MutableLiveData<OneShot<Event>>()

    val stop: LiveData<UiStop> get() = mutableStop
    val state: LiveData<State> get() = mutableState
    val effects: LiveData<Effect> get() = mutableEffects
    val events: LiveData<OneShot<Event>> get() = mutableEvents

    /**
     * Null until a load finds the stop. After that, loads skip the stop-list fetch and the
     * favourite check, and favourite writes are ignored while it is still null.
     */
    private var uiStop: UnivUiStop? = null

    init {
        load()
    }

    fun onRefreshPressed() = load()

    /** Adds the stop to the favourites, or removes it when it is one already. */
    fun onFavoritePressed() {
        // When the favourite check has not answered or has failed, effects is unset and a press
        // adds the stop.
        if (mutableEffects.value == Effect.Favorite) onFavoriteRemovalConfirmation() else writeFavorite(true)
    }

    fun onFavoriteRemovalConfirmation() = writeFavorite(false)

    private fun load() {
        // Set before launching, so the view sees Loading at once and again on every refresh.
        mutableState.value = State.Loading
        viewModelScope.launch {
            // A failed fetch or a missing stop gives null. Nothing is cached then, so a refresh
            // fetches the stop list again.
            val stop = uiStop ?: when (val stops = staticDataProvider.fetchStops(config)) {
                is Success -> stops.value.firstOrNull { it.stop.agencyAndIdString == stopId }
                is Failure -> null
            }
            if (stop == null) {
                mutableState.value = State.Error
                return@launch
            }
            // Happens only on the first found stop. loadFavoriteState suspends here, so the
            // arrivals are fetched only after the favourite check has answered.
            if (uiStop == null) {
                uiStop = stop
                mutableStop.value = stop.toUiStop()
                loadFavoriteState(stop)
            }
            mutableState.value = when (val times = realTimesProvider.fetchStopRealTimes(stop.stop.agencyAndId, config)) {
                is Success -> State.Success(times.value.stopInRouteRealTimesList.map { line ->
                    val route = stop.routes.firstOrNull { it.agencyAndIdString == line.routeAgencyAndIdString }
                    // The line name is the route's humanId, falling back to the raw route id when
                    // the stop lacks that route. A LineInfo is attached only when the route is
                    // known.
                    InterBusLineTimes(
                        route?.humanId ?: line.routeAgencyAndId.id,
                        line.head,
                        line.realTimeArrivalDataList.map { it.arrivalTimeSeconds },
                        route?.toLineInfo()
                    )
                })
                is Failure -> State.Error
            }
        }
    }

    private suspend fun loadFavoriteState(stop: UnivUiStop) {
        // Checks under the id from getUid2 with the favourite built from the stop id and this
        // config's type.
        when (val result = favoritesProvider.checkFavorite(authenticator.getUid2(), favoriteOf(stop))) {
            is Success -> mutableEffects.value =
                if (result.value is FavoritesRepository.FavoriteResult.Exists) Effect.Favorite else Effect.NotFavorite
            is Failure -> mutableEvents.value = OneShot(Event.FavoriteError)
        }
    }

    private fun writeFavorite(add: Boolean) {
        val stop = uiStop ?: return
        val userId = authenticator.getUid2()
        // The add or remove call is not awaited; the effect and event below are set right after
        // it, whatever its outcome.
        if (add) favoritesProvider.addFavorite(userId, favoriteOf(stop)) else favoritesProvider.removeFavorite(userId, favoriteOf(stop))
        mutableEffects.value = if (add) Effect.Favorite else Effect.NotFavorite
        mutableEvents.value = OneShot(if (add) Event.FavoriteAdded else Event.FavoriteRemoved)
    }

    /**
     * The same value is built for checking, adding and removing, so all three refer to one
     * favourite.
     */
    private fun favoriteOf(stop: UnivUiStop) = UnivFavorite(stop.stop.agencyAndId, config.type, null)
}

/** The stop as the interbus screens show it: the container's stop and the lines that call there. */
fun UnivUiStop.toUiStop(): UiStop {
    // Lines keep the route order in StopInfo's id list. In the map, a repeated id keeps the last
    // line with that id.
    val lines = routes.map { it.toLineInfo() }
    return UiStop(
        StopInfo(stop.agencyAndIdString, stop.humanId, stop.name, stop.lat, stop.lng, lines.map { it.id }),
        lines.associateBy { it.id }
    )
}

/** A container route as a line: its two directions' heads and stops, sides A and B. */
fun UnivRoute.toLineInfo(): LineInfo {
    // Takes the first trip for each direction; a missing direction yields an empty head and an
    // empty stop list on that side.
    val a = modelTrips.firstOrNull { it.directionId == 0 }
    val b = modelTrips.firstOrNull { it.directionId == 1 }
    return LineInfo(
        a?.head ?: "", b?.head ?: "", a?.stopsAgencyAndIdStrings ?: emptyList(), b?.stopsAgencyAndIdStrings ?: emptyList(),
        agencyAndIdString, humanId, name
    )
}
