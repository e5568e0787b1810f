package app.favorites

import app.favorites.LanneZoViewModel.ViewState
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LanneZoViewModelTest {
    companion object {
        private lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = useStandInServer("container_base_url", "emt_posters_base_url")
        }
    }

    @Test
    fun routePostersAreShownOneAfterTheOther() {
        val viewModel = GlobalContext.get().get<LanneZoViewModel> { parametersOf(UnivAgencyAndId("EMT_27"), CodedType.Bus) }

        settle { viewModel.viewState.value is ViewState.Success }
        val first = viewModel.viewState.value as ViewState.Success
        assertEquals(ViewState.Success("$server/data/mapasLineas/Linea27A.png", true, true), first)
        viewModel.showNextPoster()
        settle { viewModel.viewState.value.let { it is ViewState.Success && it != first } }
        val second = viewModel.viewState.value as ViewState.Success
        assertEquals("$server/data/mapasLineas/Linea27B.png", second.url)

        val poster = OkHttpClient().newCall(Request.Builder().url(second.url).build()).execute()
        assertEquals("image/png", poster.header("Content-Type"))
    }
}
