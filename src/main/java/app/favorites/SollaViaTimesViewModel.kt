/*
 * Backs a stop's times screen: on creation it loads whether the stop is a favorite and, based on
 * three config flags, fetches scheduled times, real-time arrivals or a real-time image, either
 * alone or as a scheduled-plus-real pair. Each fetch writes a ViewState into a LiveData. Pair
 * loads start the scheduled fetch concurrently, then merge its result with whatever the real-time
 * side already left in that LiveData. handleViewState is the refresh and retry entry point: it
 * reads the current state, ignores loading states, and re-fetches the failed side or, after full
 * success, the real-time side, keeping the other side's data. Favorite toggling updates a separate
 * LiveData and raises flags in a StateFlow, which the completion methods clear before running the
 * injected action after one second.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.converters.ElementsConverter
import app.reorder.ItemsListener
import app.reorder.NoOpItemsListener
import result.Failure
import result.Success
import app.stopinfo.StopRouteRealTimes
import app.stopinfo.StopRouteScheduledTime
import app.transit.FavoritesRepository
import app.transit.StopImageFetcher
import app.transit.StopRealTimeFetcher
import app.transit.StopScheduleFetcher
import app.transit.TransitConfigSource
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import app.transit.domain.ClockProvider
import com.torravel.univ.domain.entities.UnivFavorite
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivSollaViaRealTimes2
import com.torravel.univ.domain.entities.UnivSollaViaScheduledTimes
import com.torravel.univ.domain.entities.UnivUiStop
import com.alrofen.transit.shared.mvp.domain.entities.exhaustive
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log2
import timing.contracts.SuspendAction

/**
 * The ItemsListener callbacks are delegated to a NoOpItemsListener instance, so this class takes
 * that object's implementations. Properties marked internal can also be read by other code in the
 * same module; the private ones are used only here.
 */
class SollaViaTimesViewModel(
    internal val uiStop: UnivUiStop,
    private val authenticator: AuthRepository,
    private val favoritesProvider: FavoritesRepository,
    internal val staticDataProvider: TransitDataSource,
    internal val sollaViaScheduledTimesProvider: StopScheduleFetcher,
    private val sollaViaRealTimesProvider: StopRealTimeFetcher,
    private val sollaViaRealTimesImageProvider: StopImageFetcher,
    internal val timeProvider: ClockProvider,
    internal val appConfigurationsProvider: TransitConfigSource,
    private val ratingsProvider: SuspendAction
) : ViewModel(), ItemsListener by NoOpItemsListener() {

    /**
     * The flags are read once at construction, so a configuration change after that does not alter
     * which loads run; each of these lines asks getMapOverlay again for the same stop config.
     */
    private val realTimesEnabled = appConfigurationsProvider.getMapOverlay(uiStop.config).realTimesEnabled
    private val realTimesImageEnabled = appConfigurationsProvider.getMapOverlay(uiStop.config).realTimesImageEnabled
    private val scheduledEnabled = appConfigurationsProvider.getMapOverlay(uiStop.config).scheduledTimesEnabled

    /**
     * Set only from the constructor argument in this class and exposed through getUiStopsLiveData.
     */
    private val uiStopLiveData = MutableLiveData(uiStop)

    /**
     * Starts with no value. The load method chosen from init sets it before its first fetch, so it
     * stays empty only when no flag combination matches in loadByFlags.
     */
    private val viewState = MutableLiveData<ViewState>()
    /**
     * Starts as FavoriteError, which toggleFavorite ignores, so toggling does nothing until
     * loadFavoriteState has posted a result.
     */
    private val favoriteState = MutableLiveData<FavoriteState>(FavoriteState.FavoriteError)

    /**
     * Holds the UI flags; a flag set to true stays true until the matching completion method
     * clears it.
     */
    private val mutableViewEvents = MutableStateFlow(ViewEvents())

    /**
     * Read-only view of the events; only this class changes them.
     */
    val viewEvents = mutableViewEvents.asStateFlow()

    val favoriteState2: LiveData<FavoriteState>
        get() = favoriteState

    /**
     * Both loads start during construction. LiveData hands a late observer only the latest value,
     * not each transition.
     */
    init {
        loadFavoriteState()
        loadByFlags()
    }

    fun getViewStateLiveData(): LiveData<ViewState> {
        return viewState
    }

    fun getUiStopsLiveData(): LiveData<UnivUiStop> {
        return uiStopLiveData
    }

    /**
     * Resolves the user id, then asks the repository whether this stop with its config type is
     * saved. Exists maps to Favorite carrying the stored favorite, Missing maps to NotFavorite,
     * and any Failure maps to FavoriteError, which keeps toggling disabled. postValue delivers the
     * result on the main thread from any thread.
     */
    private fun loadFavoriteState() {
        viewModelScope.launch {

            val userId: String = authenticator.getUid2()

            val favoriteResult = favoritesProvider.checkFavorite(
                uid = userId,
                favorite = UnivFavorite(uiStop.stop.agencyAndId, uiStop.config.type, null)
            )

            when (favoriteResult) {
                is Success -> {
                    when (val result = favoriteResult.value) {
                        is FavoritesRepository.FavoriteResult.Exists -> {
                            favoriteState.postValue(FavoriteState.Favorite(result.favorite))
                        }

                        FavoritesRepository.FavoriteResult.Missing -> {
                            favoriteState.postValue(FavoriteState.NotFavorite)
                        }
                    }.exhaustive
                }

                is Failure -> {
                    favoriteState.postValue(FavoriteState.FavoriteError)
                }
            }
        }
    }

    /**
     * Picks one load path from the three flags, checked in order: scheduled-only needs both
     * real-time sources off, and real times win over the image when both are on. Example:
     * real=true, image=true, scheduled=false runs onlyRealTimes; real=false, image=true,
     * scheduled=true runs bothScheduledAndRealTimesImage. With all three false no branch matches
     * and viewState stays empty.
     */
    private fun loadByFlags() {

        if (!realTimesEnabled && !realTimesImageEnabled && scheduledEnabled) {
            onlyScheduledTimes()
        } else if (realTimesEnabled && !scheduledEnabled) {
            onlyRealTimes()
        } else if (realTimesImageEnabled && !scheduledEnabled) {
            onlyRealTimesImage()
        } else if (realTimesEnabled && scheduledEnabled) {
            bothScheduledAndRealTimes()
        } else if (realTimesImageEnabled && scheduledEnabled) {
            bothScheduledAndRealTimesImage()
        }
    }

    /**
     * Shows the combined loading state, then runs the scheduled fetch in an async child while the
     * real-time fetch runs in this coroutine, so both requests overlap. The real-time result is
     * mapped and written first. The scheduled branches then read viewState to learn how the real
     * side ended, so these two steps must stay in this order.
     */
    private fun bothScheduledAndRealTimes() {

        viewState.value = ViewState.LoadingBothScheduledAndRealTimes

        viewModelScope.launch {

            // Started before the real-time request so that both are in flight at once; its result
            // is read only at the await below.
            val scheduledTimesFetch = async {
                sollaViaScheduledTimesProvider.fetchStopScheduledTimes(uiStop.stop.agencyAndId, uiStop.config)
            }

            // On real-time failure the state becomes LoadingOnlyScheduledTimes. The branches below
            // read that as no real times and produce a pair with failed real times, or a retry of
            // both, so later retries fetch real times again.
            when (val realTimesFetch = sollaViaRealTimesProvider.fetchStopRealTimes(
                    uiStop.stop.agencyAndId,
                    uiStop.config
                )
            ) {
                is Success -> viewState.value = ViewState.PairSuccessRealLoadingScheduled(
                    mapRealTimes(
                        realTimesFetch.value
                    )
                )

                is Failure -> viewState.value = ViewState.LoadingOnlyScheduledTimes
            }

            // Cases: real OK and scheduled OK gives PairSuccessRealSuccessScheduled; real failed
            // and scheduled OK gives PairErrorRealSuccessScheduled; real OK and scheduled failed
            // gives PairSuccessRealErrorScheduled; both failed gives
            // RetryBothScheduledAndRealTimes.
            when (val scheduledTimesResult = scheduledTimesFetch.await()) {

                is Success -> {

                    // The state read here was written by the real-time step in this same
                    // coroutine, so that step has always finished by this point.
                    when (val currentViewState = viewState.value) {

                        is ViewState.PairSuccessRealLoadingScheduled -> {
                            viewState.value = ViewState.PairSuccessRealSuccessScheduled(
                                currentViewState.sollaViaRealTimesList,
                                mapScheduledTimes(scheduledTimesResult.value)
                            )
                        }

                        else -> viewState.value =
                            ViewState.PairErrorRealSuccessScheduled(mapScheduledTimes(scheduledTimesResult.value))
                    }
                }

                is Failure -> {

                    when (val currentViewState = viewState.value) {

                        is ViewState.PairSuccessRealLoadingScheduled -> {
                            viewState.value =
                                ViewState.PairSuccessRealErrorScheduled(currentViewState.sollaViaRealTimesList)
                        }

                        else -> viewState.value = ViewState.RetryBothScheduledAndRealTimes
                    }
                }
            }
        }
    }

    /**
     * Same two-step shape as bothScheduledAndRealTimes, with the image fetcher on the real side.
     * An image failure is recorded as ErrorRealTimesImage, which the scheduled branches below
     * treat as no image. The fetched bytes are stored without any mapping step.
     */
    private fun bothScheduledAndRealTimesImage() {

        viewState.value = ViewState.LoadingBothScheduledAndRealTimesImage

        viewModelScope.launch {

            val scheduledTimesImageFetch = async {
                sollaViaScheduledTimesProvider.fetchStopScheduledTimes(uiStop.stop.agencyAndId, uiStop.config)
            }

            when (val realTimesImageFetch =
                sollaViaRealTimesImageProvider.fetchStopImage(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> viewState.value =
                    ViewState.PairSuccessRealImageLoadingScheduled(realTimesImageFetch.value)

                is Failure -> viewState.value = ViewState.ErrorRealTimesImage
            }

            // Cases: image OK and scheduled OK gives PairSuccessRealImageSuccessScheduled; image
            // failed and scheduled OK gives PairErrorRealImageSuccessScheduled; image OK and
            // scheduled failed gives PairSuccessRealImageErrorScheduled; both failed gives
            // RetryBothScheduledAndRealTimesImage.
            when (val scheduledTimesImageResult = scheduledTimesImageFetch.await()) {

                is Success -> {

                    when (val currentViewState = viewState.value) {

                        is ViewState.PairSuccessRealImageLoadingScheduled -> {
                            viewState.value = ViewState.PairSuccessRealImageSuccessScheduled(
                                currentViewState.sollaViaRealTimesImage,
                                mapScheduledTimes(scheduledTimesImageResult.value)
                            )
                        }

                        else -> {
                            viewState.value = ViewState.PairErrorRealImageSuccessScheduled(
                                mapScheduledTimes(scheduledTimesImageResult.value)
                            )
                        }
                    }
                }

                is Failure -> {

                    when (val currentViewState = viewState.value) {

                        is ViewState.PairSuccessRealImageLoadingScheduled -> {
                            viewState.value = ViewState.PairSuccessRealImageErrorScheduled(
                                currentViewState.sollaViaRealTimesImage
                            )
                        }

                        else -> {
                            viewState.value = ViewState.RetryBothScheduledAndRealTimesImage
                        }
                    }
                }
            }
        }
    }

    /**
     * Retry path for a pair whose scheduled side failed. The kept real-time list is shown with the
     * scheduled side loading, a state handleViewState ignores while the fetch runs. The result
     * either completes the pair or returns to the same error state with the same real times.
     */
    private fun keepRealTimeAndRetryScheduled(currentRealTimes: List<StopRouteRealTimes>) {

        viewModelScope.launch {

            viewState.value = ViewState.PairSuccessRealLoadingScheduled(currentRealTimes)

            when (val scheduledTimesFetch =
                sollaViaScheduledTimesProvider.fetchStopScheduledTimes(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> {

                    val mapped = mapScheduledTimes(scheduledTimesFetch.value)

                    viewState.value = ViewState.PairSuccessRealSuccessScheduled(currentRealTimes, mapped)
                }

                is Failure -> viewState.value = ViewState.PairSuccessRealErrorScheduled(currentRealTimes)
            }
        }
    }

    /**
     * Image counterpart of keepRealTimeAndRetryScheduled: the same byte array is carried into the
     * loading state and into whichever result state follows.
     */
    private fun keepRealTimeImageAndRetryScheduled(currentRealTimesImage: ByteArray) {

        viewModelScope.launch {

            viewState.value = ViewState.PairSuccessRealImageLoadingScheduled(currentRealTimesImage)

            when (val scheduledTimesFetch =
                sollaViaScheduledTimesProvider.fetchStopScheduledTimes(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> {

                    val mapped = mapScheduledTimes(scheduledTimesFetch.value)

                    viewState.value = ViewState.PairSuccessRealImageSuccessScheduled(currentRealTimesImage, mapped)
                }

                is Failure -> viewState.value = ViewState.PairSuccessRealImageErrorScheduled(currentRealTimesImage)
            }
        }
    }

    /**
     * Re-fetches real times while the current scheduled list stays on screen. It is used both
     * after a real-time failure and to refresh a full pair. Both outcomes keep
     * currentScheduledTimes, so this path never drops scheduled data.
     */
    private fun keepScheduledTimesAndRetryRealTime(currentScheduledTimes: List<StopRouteScheduledTime>) {

        viewModelScope.launch {

            viewState.value = ViewState.PairLoadingRealSuccessScheduled(currentScheduledTimes)

            when (val realTimesFetch = sollaViaRealTimesProvider.fetchStopRealTimes(
                    uiStop.stop.agencyAndId,
                    uiStop.config
                )
            ) {
                is Success -> {

                    val mapped = mapRealTimes(realTimesFetch.value)

                    viewState.value = ViewState.PairSuccessRealSuccessScheduled(
                        mapped,
                        currentScheduledTimes
                    )
                }

                is Failure -> viewState.value = ViewState.PairErrorRealSuccessScheduled(currentScheduledTimes)
            }

        }
    }

    /**
     * Image counterpart of keepScheduledTimesAndRetryRealTime; the fetched bytes go into the pair
     * unmapped.
     */
    private fun keepScheduledTimesAndRetryRealTimeImage(currentScheduledTimes: List<StopRouteScheduledTime>) {

        viewModelScope.launch {

            viewState.value = ViewState.PairLoadingRealImageSuccessScheduled(currentScheduledTimes)

            when (val realTimesImageFetch =
                sollaViaRealTimesImageProvider.fetchStopImage(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> viewState.value =
                    ViewState.PairSuccessRealImageSuccessScheduled(realTimesImageFetch.value, currentScheduledTimes)

                is Failure -> viewState.value = ViewState.PairErrorRealImageSuccessScheduled(currentScheduledTimes)
            }
        }
    }

    /**
     * Runs the conversion done by mapRouteScheduledTimesCoroutine on the Default dispatcher, off
     * the main thread. The caller resumes on its own dispatcher before it writes the LiveData.
     */
    private suspend fun mapScheduledTimes(sollaViaScheduledTimes: UnivSollaViaScheduledTimes): List<StopRouteScheduledTime> {

        return withContext(Dispatchers.Default) {

            mapRouteScheduledTimesCoroutine(sollaViaScheduledTimes)
        }
    }

    /**
     * Turns each route entry of the fetch into a StopRouteRealTimes on the Default dispatcher,
     * keeping input order. Arrival seconds are offsets added to a single now taken at the start,
     * so every arrival in one call shares the same base time. Route lookups run one after another
     * inside the loop.
     */
    private suspend fun mapRealTimes(sollaViaRealTimes: UnivSollaViaRealTimes2): List<StopRouteRealTimes> {

        return withContext(Dispatchers.Default) {

            // The clock is read in the configured time zone, so every arrival ZonedDateTime
            // carries that zone.
            val now = timeProvider.zonedNow(appConfigurationsProvider.getTimeZone())

            val sollaViaRealTimesList = mutableListOf<StopRouteRealTimes>()

            for (stopRouteRealTimes in sollaViaRealTimes.stopInRouteRealTimesList) {

                // A failed route lookup does not drop the entry; the fallback below is used
                // instead, so the output has exactly one item per input entry.
                val route = when (val fetchedRoute = staticDataProvider.fetchRoute(
                    uiStop.config,
                    stopRouteRealTimes.routeAgencyAndId
                )) {

                    // Fall back to a plain route built from the real time data
                    is Failure -> {
                        // Passes, in order, the stop config's type, the route id, that id's id
                        // part, the fixed literal shown, the entry's head and an empty list.
                        UnivRoute(
                            this@SollaViaTimesViewModel.uiStop.config.type,
                            stopRouteRealTimes.routeAgencyAndId,
                            stopRouteRealTimes.routeAgencyAndId.id,
                            "000000",
                            stopRouteRealTimes.head,
                            listOf()
                        )
                    }

                    is Success -> {
                        fetchedRoute.value
                    }
                }

                // Example: with now at 10:00:00 and arrivalTimeSeconds of 90 and 600, the arrivals
                // become 10:01:30 and 10:10:00 in the configured zone.
                val arrivalTimes: List<Pair<ZonedDateTime, Map<String, String>>> =
                    stopRouteRealTimes.realTimeArrivalDataList.map { arrival ->

                        val arrivalTime: ZonedDateTime = now.plusSeconds(arrival.arrivalTimeSeconds.toLong())

                        // A null extras map becomes an empty map, so each pair holds a non-null
                        // map.
                        val extras = arrival.extras ?: emptyMap()

                        Pair(arrivalTime, extras)
                    }

                sollaViaRealTimesList.add(
                    StopRouteRealTimes(
                        route,
                        stopRouteRealTimes.head,
                        arrivalTimes
                    )
                )
            }

            return@withContext sollaViaRealTimesList
        }
    }

    /**
     * Single-source path: the loading state, then SuccessOnlyRealTimes with the mapped list or
     * ErrorOnlyRealTimes. The error carries no data, so a retry starts again from loading.
     */
    private fun onlyRealTimes() {

        viewState.value = ViewState.LoadingOnlyRealTimes

        viewModelScope.launch {

            when (val result =
                sollaViaRealTimesProvider.fetchStopRealTimes(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> {

                    val mapped = mapRealTimes(result.value)

                    viewState.value = ViewState.SuccessOnlyRealTimes(mapped)
                }

                is Failure -> viewState.value = ViewState.ErrorOnlyRealTimes
            }
        }
    }

    /**
     * Like onlyRealTimes, but the fetched bytes are stored as they are, with no mapping step.
     */
    private fun onlyRealTimesImage() {

        viewState.value = ViewState.LoadingOnlyRealTimesImage

        viewModelScope.launch {

            when (val fetchStopImage = sollaViaRealTimesImageProvider.fetchStopImage(
                    uiStop.stop.agencyAndId,
                    uiStop.config
                )
            ) {
                is Success -> viewState.value = ViewState.SuccessOnlyRealTimesImage(fetchStopImage.value)
                is Failure -> viewState.value = ViewState.ErrorOnlyRealTimesImage
            }
        }
    }

    /**
     * Same shape as onlyRealTimes for the schedule; it is the only path here that logs the
     * failure's error before setting its error state.
     */
    private fun onlyScheduledTimes() {

        viewState.value = ViewState.LoadingOnlyScheduledTimes

        viewModelScope.launch {

            when (val result =
                sollaViaScheduledTimesProvider.fetchStopScheduledTimes(uiStop.stop.agencyAndId, uiStop.config)) {

                is Success -> {

                    val mapped = mapScheduledTimes(result.value)

                    viewState.value = ViewState.SuccessOnlyScheduledTimes(mapped)
                }

                is Failure -> {

                    Log2.i(result.error)

                    viewState.value = ViewState.ErrorOnlyScheduledTimes
                }
            }
        }
    }

    /**
     * Flips the favorite based on the current state and updates the UI state right after the
     * repository call. Any value that call returns is not read, so the UI reflects the request,
     * not its outcome. FavoriteError or a missing value falls to the else branch and changes
     * nothing. It reads and sets LiveData.value, so it must run on the main thread.
     */
    fun toggleFavorite() {
        when (favoriteState.value) {

            is FavoriteState.Favorite -> {
                favoritesProvider.removeFavorite(authenticator.getUid2(), ElementsConverter.toUnivFavorite(uiStop))
                favoriteState.value = FavoriteState.NotFavorite
                mutableViewEvents.update { d ->
                    d.copy(showFavoriteRemoved = true)
                }
            }

            FavoriteState.NotFavorite -> {
                favoritesProvider.addFavorite(authenticator.getUid2(), ElementsConverter.toUnivFavorite(uiStop))
                // The new Favorite holds a favorite freshly converted from the stop, not one read
                // back from the repository.
                favoriteState.value = FavoriteState.Favorite(ElementsConverter.toUnivFavorite(uiStop))

                mutableViewEvents.update { d ->
                    d.copy(showFavoriteAdded = true)
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * Refresh and retry dispatcher: it reads the current state and re-runs the matching load.
     * Loading states and the two transient error states do nothing, so calls made while a fetch
     * runs are dropped. Single-source states restart that source. Pair states keep the side
     * holding data and re-fetch the other; after full success the real side is re-fetched. The !!
     * needs a state to exist, which holds once any load path has run.
     */
    fun handleViewState() {
        when (val currentState = viewState.value!!) {

            //Disabled view states
            ViewState.LoadingOnlyRealTimes,
            ViewState.LoadingOnlyScheduledTimes,
            ViewState.LoadingOnlyRealTimesImage,
            ViewState.LoadingBothScheduledAndRealTimes,
            ViewState.LoadingBothScheduledAndRealTimesImage,
            ViewState.ErrorBothScheduledAndRealTimes,
            ViewState.ErrorRealTimesImage,
            is ViewState.PairLoadingRealSuccessScheduled,
            is ViewState.PairSuccessRealLoadingScheduled,
            is ViewState.PairLoadingRealImageSuccessScheduled,
            is ViewState.PairSuccessRealImageLoadingScheduled -> Unit

            //Only Scheduled Times
            ViewState.ErrorOnlyScheduledTimes, is ViewState.SuccessOnlyScheduledTimes -> onlyScheduledTimes()

            //Only Real Times
            ViewState.ErrorOnlyRealTimes, is ViewState.SuccessOnlyRealTimes -> onlyRealTimes()

            //Only Real Times Image
            ViewState.ErrorOnlyRealTimesImage, is ViewState.SuccessOnlyRealTimesImage -> onlyRealTimesImage()

            //Pair(Scheduled Times, Error Real Time )
            is ViewState.PairErrorRealSuccessScheduled ->
                keepScheduledTimesAndRetryRealTime(currentState.stopRouteScheduledTimeList)

            //Pair(Scheduled Times, Real Time)
            is ViewState.PairSuccessRealSuccessScheduled ->
                keepScheduledTimesAndRetryRealTime(currentState.stopRouteScheduledTimeList)

            //Pair(Real Time, Error Scheduled Times)
            is ViewState.PairSuccessRealErrorScheduled -> keepRealTimeAndRetryScheduled(currentState.sollaViaRealTimesList)

            //Retry both Scheduled Times and Real Times (or Real Times Image)
            ViewState.RetryBothScheduledAndRealTimes -> bothScheduledAndRealTimes()
            ViewState.RetryBothScheduledAndRealTimesImage -> bothScheduledAndRealTimesImage()

            //Pair(Scheduled Times, Error Real Time Image)
            is ViewState.PairErrorRealImageSuccessScheduled ->
                keepScheduledTimesAndRetryRealTimeImage(currentState.stopRouteScheduledTimeList)

            //Pair(Scheduled Times, Real Time Image)
            is ViewState.PairSuccessRealImageSuccessScheduled ->
                keepScheduledTimesAndRetryRealTimeImage(currentState.stopRouteScheduledTimeList)

            //Pair(Real Time Image, Error Scheduled Times)
            is ViewState.PairSuccessRealImageErrorScheduled ->
                keepRealTimeImageAndRetryScheduled(currentState.sollaViaRealTimesImage)
        }.exhaustive
    }

    /**
     * Each load path moves through its own subset of these states. Pair states carry whichever
     * side's data has arrived so that retries can keep it.
     */
    sealed class ViewState {

        //Loading one side while the other side is known
        object LoadingOnlyScheduledTimes : ViewState()
        data class PairSuccessRealLoadingScheduled(val sollaViaRealTimesList: List<StopRouteRealTimes>) : ViewState()
        data class PairLoadingRealSuccessScheduled(val stopRouteScheduledTimeList: List<StopRouteScheduledTime>) :
            ViewState()

        //Scheduled times results, alone or paired with Real Times
        data class SuccessOnlyScheduledTimes(val stopRouteScheduledTimeList: List<StopRouteScheduledTime>) : ViewState()
        object ErrorOnlyScheduledTimes : ViewState()
        data class PairSuccessRealSuccessScheduled(
            val sollaViaRealTimesList: List<StopRouteRealTimes>,
            val stopRouteScheduledTimeList: List<StopRouteScheduledTime>
        ) : ViewState()

        data class PairSuccessRealErrorScheduled(val sollaViaRealTimesList: List<StopRouteRealTimes>) : ViewState()
        data class PairErrorRealSuccessScheduled(val stopRouteScheduledTimeList: List<StopRouteScheduledTime>) :
            ViewState()

        //Only Real Times
        object LoadingOnlyRealTimes : ViewState()

        data class SuccessOnlyRealTimes(val sollaViaTimesList: List<StopRouteRealTimes>) : ViewState()
        object ErrorOnlyRealTimes : ViewState()

        //Real Times Image
        object LoadingOnlyRealTimesImage : ViewState()
        /**
         * Data classes compare array properties by reference, so equals and hashCode are
         * overridden to compare the bytes by content; two states with equal bytes are then equal.
         * The same override is repeated for every state that holds a ByteArray.
         */
        data class SuccessOnlyRealTimesImage(val sollaViaTimesImage: ByteArray) : ViewState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SuccessOnlyRealTimesImage

                if (!sollaViaTimesImage.contentEquals(other.sollaViaTimesImage)) return false

                return true
            }

            override fun hashCode(): Int {
                return sollaViaTimesImage.contentHashCode()
            }
        }

        object ErrorOnlyRealTimesImage : ViewState()

        data class PairSuccessRealImageLoadingScheduled(val sollaViaRealTimesImage: ByteArray) : ViewState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PairSuccessRealImageLoadingScheduled

                if (!sollaViaRealTimesImage.contentEquals(other.sollaViaRealTimesImage)) return false

                return true
            }

            override fun hashCode(): Int {
                return sollaViaRealTimesImage.contentHashCode()
            }
        }

        data class PairLoadingRealImageSuccessScheduled(val stopRouteScheduledTimeList: List<StopRouteScheduledTime>) :
            ViewState()

        data class PairSuccessRealImageSuccessScheduled(
            val sollaViaRealTimesImage: ByteArray,
            val stopRouteScheduledTimeList: List<StopRouteScheduledTime>
        ) : ViewState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PairSuccessRealImageSuccessScheduled

                if (!sollaViaRealTimesImage.contentEquals(other.sollaViaRealTimesImage)) return false
                if (stopRouteScheduledTimeList != other.stopRouteScheduledTimeList) return false

                return true
            }

            /**
             * Combines the content hash of the bytes with the list's hash using the 31 multiplier,
             * covering the same two fields that equals compares.
             */
            override fun hashCode(): Int {
                var result = sollaViaRealTimesImage.contentHashCode()
                result = 31 * result + stopRouteScheduledTimeList.hashCode()
                return result
            }
        }

        data class PairSuccessRealImageErrorScheduled(val sollaViaRealTimesImage: ByteArray) : ViewState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PairSuccessRealImageErrorScheduled

                if (!sollaViaRealTimesImage.contentEquals(other.sollaViaRealTimesImage)) return false

                return true
            }

            override fun hashCode(): Int {
                return sollaViaRealTimesImage.contentHashCode()
            }
        }

        data class PairErrorRealImageSuccessScheduled(val stopRouteScheduledTimeList: List<StopRouteScheduledTime>) :
            ViewState()

        //Scheduled Times and Real Times loading
        object LoadingBothScheduledAndRealTimes : ViewState()
        object LoadingBothScheduledAndRealTimesImage : ViewState()

        //Errors and retries
        object ErrorBothScheduledAndRealTimes : ViewState()
        object ErrorRealTimesImage : ViewState()
        object RetryBothScheduledAndRealTimes : ViewState()
        object RetryBothScheduledAndRealTimesImage : ViewState()
    }

    /**
     * Favorite holds the stored favorite. FavoriteError is both the start value and the state
     * after a failed check.
     */
    sealed class FavoriteState {

        data class Favorite(val favorite: UnivFavorite) : FavoriteState()

        object NotFavorite : FavoriteState()

        object FavoriteError : FavoriteState()
    }

    /**
     * Both flags default to false, and a flag returns to false only through its completion method.
     */
    data class ViewEvents(
        val showFavoriteAdded: Boolean = false,
        val showFavoriteRemoved: Boolean = false
    )

    /**
     * Clears the flag first, because StateFlow does not emit a value equal to its current one; a
     * later event identical to the current state would otherwise not reach collectors. It then
     * runs the injected action after one second in viewModelScope, so clearing the ViewModel
     * before the delay ends cancels it.
     */
    fun showFavoriteAddedCompleted() {
        mutableViewEvents.update { d ->
            d.copy(showFavoriteAdded = false)
        }

        viewModelScope.launch {
            delay(1000L)
            ratingsProvider.run()
        }
    }

    /**
     * Mirror of showFavoriteAddedCompleted for the removed flag, with the same one-second delayed
     * action.
     */
    fun showFavoriteRemovedCompleted() {
        mutableViewEvents.update { d ->
            d.copy(showFavoriteRemoved = false)
        }

        viewModelScope.launch {
            delay(1000L)
            ratingsProvider.run()
        }
    }

    companion object
}
