package app.favorites

import android.os.Looper
import app.converters.ElementsConverter
import app.favorites.VelvaRixViewModel.ViewState
import app.transit.FavoritesRepository
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import kotlinx.coroutines.runBlocking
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
class VelvaRixViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.container_base_url", StandInServer.start())
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun favouriteStopIsListedRenamedAndDeleted() {
        val koin = GlobalContext.get()
        val stops = runBlocking { koin.get<TransitDataSource>().fetchStops(AppDependencies.emtAgency) }
        val retiro = (stops as Success).value.first { it.stop.humanId == "75" }
        koin.get<FavoritesRepository>().addFavorite(koin.get<AuthRepository>().getUid2(), ElementsConverter.toUnivFavorite(retiro))

        val viewModel = koin.get<VelvaRixViewModel> { parametersOf(listOf(AppDependencies.emtAgency)) }
        var state: ViewState? = null
        viewModel.getViewState().observeForever { state = it }
        fun favourites() = (state as? ViewState.Success)?.uiVelvaRix

        await { favourites()?.map { it.uiStop.stop.humanId } == listOf("75") }

        val favourite = favourites()!!.single()
        viewModel.onEditConfirmed(favourite.copy(favorite = favourite.favorite.copy(customName = "Home")))
        await { favourites()?.singleOrNull()?.favorite?.customName == "Home" }

        viewModel.onDeleteFavoriteConfirmed(favourites()!!.single())
        await { favourites()?.isEmpty() == true }
    }
}
