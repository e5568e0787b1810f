package app.favorites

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
import result.Success
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class VelvaRixViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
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

        settle { favourites()?.map { it.uiStop.stop.humanId } == listOf("75") }

        val favourite = favourites()!!.single()
        viewModel.onEditConfirmed(favourite.copy(favorite = favourite.favorite.copy(customName = "Home")))
        settle { favourites()?.singleOrNull()?.favorite?.customName == "Home" }

        viewModel.onDeleteFavoriteConfirmed(favourites()!!.single())
        settle { favourites()?.isEmpty() == true }
    }
}
