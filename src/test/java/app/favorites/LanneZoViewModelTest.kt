package app.favorites

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LanneZoViewModelTest {
    companion object {
        private lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            for (name in listOf("container_base_url", "emt_posters_base_url")) System.setProperty("settings.$name", server)
        }
    }

    private fun await(viewModel: LanneZoViewModel, done: (ViewState) -> Boolean): ViewState {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.viewState.value?.let { if (done(it)) return it }
            check(System.currentTimeMillis() < end) { "timed out at ${viewModel.viewState.value}" }
            Thread.sleep(50)
        }
    }

    @Test
    fun routePostersAreShownOneAfterTheOther() {
        val viewModel = GlobalContext.get().get<LanneZoViewModel> { parametersOf(UnivAgencyAndId("EMT_27"), CodedType.Bus) }

        val first = await(viewModel) { it is ViewState.Success } as ViewState.Success
        assertEquals(ViewState.Success("$server/data/mapasLineas/Linea27A.png", true, true), first)
        viewModel.showNextPoster()
        val second = await(viewModel) { it is ViewState.Success && it != first } as ViewState.Success
        assertEquals("$server/data/mapasLineas/Linea27B.png", second.url)

        val poster = OkHttpClient().newCall(Request.Builder().url(second.url).build()).execute()
        assertEquals("image/png", poster.header("Content-Type"))
    }
}
