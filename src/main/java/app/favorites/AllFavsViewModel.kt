/*
 * Joins the user's favorites with the stops of the configured agencies into one view state, and
 * turns list gestures into one-shot actions for the screen. Posting to reloadData restarts both
 * loads through switchMap and builds a new MediatorLiveData that starts at Loading. That mediator
 * calls buildViewState whenever either source emits. Tap and long-press callbacks index into the
 * current Success list. Move, swap, remove and change callbacks go straight to itemNotifier.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.coroutine.DataSource
import event.Event
import app.favorites.VelvaRixViewModel.Event as ViewAction
import app.favorites.VelvaRixViewModel.ViewState
import logging.Log2
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import result.BindException
import result.Err
import result.Ok
import result.Result
import result.ResultBinding
import app.transit.FavoritesRepository
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import app.univ.model.UnivUiStopFavorite
import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.launch

class AllFavsViewModel(
    private val configList:List<UnivAgencyAndType>,
    private val staticDataProvider: TransitDataSource,
    private val favoritesProvider : FavoritesRepository,
    private val authenticator: AuthRepository,
    private val adsConfigurationProvider: DataSource,
    ) : ViewModel(), ItemsListener{

    private class FavoriteComparator: Comparator<UnivUiStopFavorite> {
        /**
         * Compares by natural String order, so case matters: a favorite named "Home" on "Main St"
         * gives "Home Main St" and sorts before a plain "Main St", because 'H' comes before 'M'.
         */
        override fun compare(
            o1:UnivUiStopFavorite,
            o2:UnivUiStopFavorite,
        ): Int {
            // The custom name, when set, goes before the stop name
            val o1Name=(o1.favorite.customName?.let {cn-> cn+" "} ?:"") + o1.uiStop.stop.name
            val o2Name=(o2.favorite.customName?.let {cn-> cn+" "} ?:"") + o2.uiStop.stop.name
            return compareValues(o1Name, o2Name)
        }
    }


    private val actionMutable = MutableLiveData<Event<ViewAction>>()
    val actions: LiveData<Event<ViewAction>> get() = actionMutable


    private val itemNotifier:ItemsListener = NoOpItemsListener()


    /**
     * Starts with a value, so every switchMap below loads on first observation; each onRefresh
     * posts a new Event and restarts them all.
     */
    private val reloadData = MutableLiveData(Event(Unit))



    /**
     * The uid is read again on every reload, and switchMap drops the previous favorites stream.
     */
    private val favoritesResource:LiveData<Result<List<UnivFavorite>,String>> =
        reloadData.switchMap{ _->
            favoritesProvider.observeFavorites(authenticator.getUid2(),configList).asLiveData()
        }

    private val uiStopsResource: LiveData<Result<List<UnivUiStop>, String>> = reloadData.switchMap {
        // The fetch runs in the liveData coroutine, which starts only once the result is observed,
        // here by the mediator below.
        liveData {
            val sources=staticDataProvider.fetchAllStops(configList)
            emit(sources)
        }
    }

    /**
     * A fresh mediator per reload shows Loading first, then the state built from whichever source
     * emitted last.
     */
    private val viewStateData:MutableLiveData<ViewState> = reloadData.switchMap {
        MediatorLiveData<ViewState>().apply{
            value = ViewState.Loading
            addSource(uiStopsResource){
                value = buildViewState()
            }
            addSource(favoritesResource) {
                value = buildViewState()
            }
        }
    } as MutableLiveData<ViewState>
    val viewState:LiveData<ViewState> get() = viewStateData


    private fun buildViewState(
    ): ViewState {
        val oa=uiStopsResource.value
        val ofav=favoritesResource.value
        // Without both values there is nothing to match yet, so the screen stays on Loading.
        if(oa==null||ofav==null){
            return ViewState.Loading
        }
        // bind unwraps an Ok or throws BindException on an Err; the catch then yields
        // binding.result in place of the built state.
        val binding = ResultBinding<String>()
        val result: Result<ViewState, String> = try {
            val stops=binding.bind(oa)
            val favorites=binding.bind(ofav)
            logFavorites(favorites.toString())

            // A favorite matches a stop only when both the id and the config type are equal;
            // favorites with no match are left out of the list, while all stops still go into
            // Success.
            val favWithUiStop=favorites.mapNotNullTo(mutableListOf()){favorite->
                val stop=stops.firstOrNull{stop->
                    stop.stop.agencyAndId== favorite.composedId && stop.config.type ==favorite.type
                }
                if(stop!=null)
                    UnivUiStopFavorite (stop,favorite)
                else {
                    null
                }
            }
            if (favWithUiStop.size>1)
                favWithUiStop.sortWith(FavoriteComparator())
            Ok(ViewState.Success(favWithUiStop,stops))
        } catch (e: BindException) {
            binding.result
        }
        // The error text is discarded; any failure becomes the plain Error state.
        return when (result) {
            is Ok -> result.value
            is Err -> ViewState.Error
        }
    }

    private fun logFavorites(msg: String) {
        Log2.instance.e2("Favorites: "+msg)
    }

    fun addFavorite(uiStopFavorite:UnivUiStopFavorite) {
        // Only writes through the repository for the current uid; the view state here is not
        // touched.
        favoritesProvider.updateFavorite(authenticator.getUid2(), uiStopFavorite.favorite)
    }

    fun   showFavoriteDetails(uiStopFavorite:UnivUiStopFavorite) {
        actionMutable.postValue(Event(ViewAction.ShowDeleteConfirmationDialog(uiStopFavorite)))
    }

    fun removeFavorite(uiStopFavorite:UnivUiStopFavorite) {
        favoritesProvider.removeFavorite(
            authenticator.getUid2(),
            uiStopFavorite.favorite
        )
    }

    fun onEditPressed(uiStopFavorite: UnivUiStopFavorite) {
        // The edit dialog action is posted only after loadData returns.
        viewModelScope.launch {
            val adsConfig=adsConfigurationProvider.loadData()
            actionMutable.postValue(Event(ViewAction.ShowEditConfirmationDialog(uiStopFavorite)))
        }
    }

    fun  onRefresh() {
        // postValue lets a refresh be requested from any thread.
        reloadData.postValue(Event(Unit))
    }

    override fun onItemSelected(position: Int) {

        (viewState.value as? ViewState.Success)?.uiVelvaRix
            ?.get(position)?.let {
                actionMutable.postValue(Event(ViewAction.StopSelected(it.uiStop)))
            }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        itemNotifier.onItemMoved(fromPosition,toPosition)
    }
    override fun onItemsSwapped(fromPosition: Int, toPosition: Int) {
        itemNotifier.onItemsSwapped(fromPosition,toPosition)
    }

    override fun onItemLongPressed(index: Int) {
        // Posts the whole favorite, not just its stop, with the flag set to true.
        viewModelScope.launch {
            (viewState.value as? ViewState.Success)?.uiVelvaRix?.get(index)?.let {
                actionMutable.postValue(Event(ViewAction.StopLongPress(it, true)))
            }
        }
    }


    override fun onItemRemoved(position: Int) {
        itemNotifier.onItemRemoved(position)
    }
    override fun onItemChanged(position: Int) {
        itemNotifier.onItemChanged(position)
    }

}
