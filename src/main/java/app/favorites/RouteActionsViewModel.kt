/*
 * Turns UI requests about a route or stop into Action values, which observers read from the
 * actions LiveData and carry out.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivUiStop

/**
 * View model that communicates which actions are to be executed.
 */
class RouteActionsViewModel : ViewModel() {
    /**
     * The latest Action stays stored, so an observer that subscribes again receives it again. When
     * several actions are posted before the main thread runs, only the last one is delivered.
     */
    private val actionsData = MutableLiveData<Action>()
    val actions: LiveData<Action>
        get() = actionsData

    fun showTripPosters(routeId: UnivAgencyAndId, routeType: CodedType) {
        actionsData.postValue(Action.ShowTripPosters(routeId, routeType))
    }

    fun showTripShapes(routeId: UnivAgencyAndId, routeType: CodedType) {
        actionsData.postValue(Action.ShowTripShapes(routeId, routeType))
    }

    fun showStopRouteTimes(uiStop: UnivUiStop) {
        actionsData.postValue(Action.ShowStopRouteTimes(uiStop))
    }

    sealed class Action {
        data class ShowTripPosters(val routeId: UnivAgencyAndId, val routeType: CodedType) : Action()
        data class ShowTripShapes(val routeId: UnivAgencyAndId, val routeType: CodedType) : Action()
        data class ShowStopRouteTimes(val uiStop: UnivUiStop) : Action()
    }
}
