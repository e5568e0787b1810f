package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import event.Event
import result.Failure
import result.Success
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import app.transit.TransitDataSource
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivRoute

/**
 * View model for the List Of Routes presentation. Notifies its observers with different states of
 * the list of routes.
 *
 * Private class members
 * [configList] is the list of transit configurations to get the list of routes from.
 * [staticDataProvider] repository that can load routes from multiple agencies.
 *
 */
class RouteListViewModel(
    private val configList: List<UnivAgencyAndType>,
    private val staticDataProvider: TransitDataSource
) : ViewModel(), ItemsListener by NoOpItemsListener() {

    /**
     * This starts with a value, so the first observer of viewState triggers a load without calling
     * reload.
     */
    private val reloadTrigger = MutableLiveData(Event(Unit))
    val viewState: LiveData<ListState>
    private val routeEventsData = MutableLiveData<Event<RouteListEvent>>()
    val routeEvents: LiveData<Event<RouteListEvent>>
        get() = routeEventsData

    init {
        // switchMap drops the previous load's LiveData on every trigger, so results from a
        // superseded load are no longer delivered.
        viewState = reloadTrigger.switchMap { loadViewState() }
    }

    fun reload() = reloadTrigger.postValue(Event(Unit))

    fun selectRoute(route: UnivRoute) {
        routeEventsData.postValue(Event(RouteListEvent.RouteSelected(route)))
    }

    /**
     * Loading is emitted before the fetch so observers can show progress; a Failure result is
     * reported as Error with no detail.
     */
    private fun loadViewState(): LiveData<ListState> = liveData {
        emit(ListState.Loading)
        when (val result = staticDataProvider.fetchRoutes(configList)) {
            is Success -> emit(ListState.Success(result.value))
            is Failure -> emit(ListState.Error) // todo display more information about what went wrong
        }
    }

    /**
     * Positions index the routes of the current Success state; while Loading or Error, the
     * selection is ignored.
     */
    override fun onItemSelected(position: Int) {
        (viewState.value as? ListState.Success)?.routes
            ?.get(position)
            ?.let { selectRoute(it) }
    }

    sealed class ListState {
        object Loading : ListState()
        data class Success(val routes: List<UnivRoute>) : ListState()
        object Error : ListState()
    }

    sealed class RouteListEvent {
        data class RouteSelected(val route: UnivRoute) : RouteListEvent()
    }
}
