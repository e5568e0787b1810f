/*
 * Checks the poster viewer for route 27 in two ways. Through its view model, the state moves from
 * the first poster's URL to the second after showNextPoster. Through the real screen, a decodable
 * image must be downloaded and displayed. The server base URL returned at class setup prefixes
 * every expected URL.
 */
package app.favorites

import app.favorites.LanneZoViewModel.ViewState
import com.torravel.univ.domain.entities.CodedType
import com.torravel.univ.domain.entities.UnivAgencyAndId
import android.graphics.BitmapFactory
import android.view.View
import com.cyrivo.free.madrid.R
import com.github.piasy.biv.view.BigImageView
import com.torravel.univ.lib.ui.DefaultSecondLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // Koin passes the agency-and-id and the type into the view model's definition as
        // parameters.
        val viewModel = GlobalContext.get().get<LanneZoViewModel> { parametersOf(UnivAgencyAndId("EMT_27"), CodedType.Bus) }

        settle { viewModel.viewState.value is ViewState.Success }
        val first = viewModel.viewState.value as ViewState.Success
        assertEquals(ViewState.Success("$server/data/mapasLineas/Linea27A.png", true, true), first)
        viewModel.showNextPoster()
        // Comparing with first makes the wait end only once the state has changed, not on the
        // Success that is already present.
        settle { viewModel.viewState.value.let { it is ViewState.Success && it != first } }
        val second = viewModel.viewState.value as ViewState.Success
        assertEquals("$server/data/mapasLineas/Linea27B.png", second.url)

        // The posters screen shows the first poster's image, with the button to the next one.
        val section = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DefaultSecondLevelActivity.startLanneZo(section, R.style.EmtTheme, UnivAgencyAndId("EMT_27"), CodedType.Bus.typeCode)
        // The screen is built from the very intent that startLanneZo started, so it receives the
        // extras that call put in.
        val screen = Robolectric.buildActivity(DefaultSecondLevelActivity::class.java, shadowOf(section).nextStartedActivity).setup().get()
        val shown = screen.findViewById<BigImageView>(R.id.f)
        settle { shown.currentImageFile != null }
        // Decoding the file and checking its size shows that it holds a real image, not only that
        // a path was set.
        val image = BitmapFactory.decodeFile(shown.currentImageFile!!.path)
        assertTrue(shown.isShown && image.width > 0 && image.height > 0)
        assertTrue(screen.findViewById<View>(R.id.u).isShown)
    }
}
