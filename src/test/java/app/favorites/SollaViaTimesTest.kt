/*
 * Drives the stop-times view model against the test server. One test waits for both real-time and
 * scheduled times, then checks their content and order. The other toggles the stop as a favourite
 * twice and reads the favourites repository directly, first to see the stop stored and then to see
 * it gone.
 */
package app.favorites

import app.converters.ElementsConverter
import app.favorites.SollaViaTimesViewModel.FavoriteState
import app.favorites.SollaViaTimesViewModel.ViewState
import app.transit.FavoritesRepository
import app.transit.domain.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import result.Success
import testing.emtStop
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class SollaViaTimesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    /**
     * This is a getter, so each use reads the Koin instance that is current at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun stopShowsItsRealTimesAndScheduledTimes() {
        val uiStop = emtStop("72")
        // This is the precondition for single() below: the stop serves route 27 only.
        assertEquals(listOf("27"), uiStop.routes.map { it.humanId })
        val viewModel = koin.get<SollaViaTimesViewModel> { parametersOf(uiStop) }

        settle { viewModel.getViewStateLiveData().value is ViewState.PairSuccessRealSuccessScheduled }
        val state = viewModel.getViewStateLiveData().value as ViewState.PairSuccessRealSuccessScheduled

        val realTimes = state.sollaViaRealTimesList.single()
        assertEquals("27", realTimes.route.humanId)
        assertEquals("Cibeles", realTimes.head)
        // Only the first part of each entry, the arrival time, is checked.
        val arrivals = realTimes.realTimeDataList.map { it.first }
        // At most three arrivals are kept per route, and at least one must be present.
        assertTrue(arrivals.isNotEmpty() && arrivals.size <= 3)
        assertEquals(arrivals.sorted(), arrivals)
        val scheduled = state.stopRouteScheduledTimeList.map { it.zonedDateTime }
        assertTrue(scheduled.isNotEmpty())
        assertEquals(scheduled.sorted(), scheduled)
    }

    @Test
    fun favouriteToggleAddsThenRemovesTheStop() {
        val uiStop = emtStop("73")
        val viewModel = koin.get<SollaViaTimesViewModel> { parametersOf(uiStop) }
        val favourites = koin.get<FavoritesRepository>()
        val uid = koin.get<AuthRepository>().getUid2()
        // Blocks on the repository itself, so the checks below see what was saved rather than the
        // view model's own state.
        fun stored() = runBlocking { favourites.checkFavorite(uid, ElementsConverter.toUnivFavorite(uiStop)) }

        // Waiting for NotFavorite first ensures the initial state has loaded, so the first toggle
        // adds the stop.
        settle { viewModel.favoriteState2.value == FavoriteState.NotFavorite }
        viewModel.toggleFavorite()
        // Exists is matched by type, while Missing on the later line is matched by equality. The
        // cast expects the lookup to succeed.
        settle { (stored() as Success).value is FavoritesRepository.FavoriteResult.Exists }
        assertTrue(viewModel.viewEvents.value.showFavoriteAdded)

        viewModel.toggleFavorite()
        settle { (stored() as Success).value == FavoritesRepository.FavoriteResult.Missing }
        assertTrue(viewModel.viewEvents.value.showFavoriteRemoved)
    }

}
