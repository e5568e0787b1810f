package app.favorites

import android.os.Looper
import app.favorites.SollaViaTimesViewModel.FavoriteState
import app.favorites.SollaViaTimesViewModel.ViewState
import app.converters.ElementsConverter
import app.transit.FavoritesRepository
import app.transit.domain.AuthRepository
import app.transit.TransitDataSource
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.torravel.univ.domain.entities.UnivUiStop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Success
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SollaViaTimesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.container_base_url", StandInServer.start())
        }
    }

    private val koin get() = GlobalContext.get()

    private fun stop(humanId: String): UnivUiStop {
        val stops = runBlocking { koin.get<TransitDataSource>().fetchStops(AppDependencies.emtAgency) }
        return (stops as Success).value.first { it.stop.humanId == humanId }
    }

    private fun <T> await(read: () -> T?, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { if (done(it)) return it }
            Thread.sleep(50)
        }
        error("timed out, last value ${read()}")
    }

    @Test
    fun stopShowsItsRealTimesAndScheduledTimes() {
        val uiStop = stop("72")
        assertEquals(listOf("27"), uiStop.routes.map { it.humanId })
        val viewModel = koin.get<SollaViaTimesViewModel> { parametersOf(uiStop) }

        val state = await({ viewModel.getViewStateLiveData().value }) {
            it is ViewState.PairSuccessRealSuccessScheduled
        } as ViewState.PairSuccessRealSuccessScheduled

        val realTimes = state.sollaViaRealTimesList.single()
        assertEquals("27", realTimes.route.humanId)
        assertEquals("Cibeles", realTimes.head)
        val arrivals = realTimes.realTimeDataList.map { it.first }
        assertTrue(arrivals.isNotEmpty() && arrivals.size <= 3)
        assertEquals(arrivals.sorted(), arrivals)
        val scheduled = state.stopRouteScheduledTimeList.map { it.zonedDateTime }
        assertTrue(scheduled.isNotEmpty())
        assertEquals(scheduled.sorted(), scheduled)
    }

    @Test
    fun favouriteToggleAddsThenRemovesTheStop() {
        val uiStop = stop("73")
        val viewModel = koin.get<SollaViaTimesViewModel> { parametersOf(uiStop) }
        val favourites = koin.get<FavoritesRepository>()
        val uid = koin.get<AuthRepository>().getUid2()
        fun stored() = runBlocking { favourites.checkFavorite(uid, ElementsConverter.toUnivFavorite(uiStop)) }

        await({ viewModel.favoriteState2.value }) { it == FavoriteState.NotFavorite }
        viewModel.toggleFavorite()
        await({ (stored() as Success).value }) { it is FavoritesRepository.FavoriteResult.Exists }
        assertTrue(viewModel.viewEvents.value.showFavoriteAdded)

        viewModel.toggleFavorite()
        await({ (stored() as Success).value }) { it == FavoritesRepository.FavoriteResult.Missing }
        assertTrue(viewModel.viewEvents.value.showFavoriteRemoved)
    }

}
