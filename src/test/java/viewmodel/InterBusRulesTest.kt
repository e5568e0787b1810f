/*
 * Checks, under Robolectric, three things: how a UnivRoute becomes line info and how a stop keys
 * its lines by route id, how the arrivals diff callback tells row identity from row content, and
 * how LineInfoPresenter switches between two line-map images and recovers from a failed load.
 * startServer calls useStandInServer once, before any test, with two base-URL keys. The presenter
 * test gets its presenter from Koin's global context and waits on viewState with settle.
 */
package viewmodel

import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes
import com.torravel.univ.domain.entities.UnivModelTrip
import com.torravel.univ.domain.entities.UnivRoute
import com.torravel.univ.domain.entities.UnivStop
import com.torravel.univ.domain.entities.UnivUiStop
import com.torravel.univ.domain.entities.UnivAgencyAndType
import diff.InterBusLineTimesDiffCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import presenters.LineInfoPresenter
import presenters.LineInfoPresenter.ViewState
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class InterBusRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "crtm_posters_base_url")
        }
    }

    @Test
    fun routeDirectionsBecomeTheLineSidesAndTheStopKeysItsLinesById() {
        // Direction 1 is listed first, yet the asserts below expect direction 0 (headsign B, stops
        // S1 then S2) as side A, so sides follow the direction, not the list order.
        val route = UnivRoute(
            3, "CRTM_8__1___", "1", "8EBF42", "A - B", listOf(
                UnivModelTrip("CRTM_8__1___", 1, "A", listOf("S2", "S1"), null),
                UnivModelTrip("CRTM_8__1___", 0, "B", listOf("S1", "S2"), null)
            )
        )
        val line = route.toLineInfo()
        assertEquals(listOf("B", "A"), listOf(line.originA, line.originB))
        assertEquals(listOf(listOf("S1", "S2"), listOf("S2", "S1")), listOf(line.stopIdsA, line.stopIdsB))
        val stop = UnivUiStop(UnivStop("S1", "1", "Stop", "40.0", "-3.0"), UnivAgencyAndType("CRTM", 3), listOf(route)).toUiStop()
        // assertEquals compares the map's line with the one built above by equals, so both
        // conversions must yield equal values.
        assertEquals(mapOf("CRTM_8__1___" to line), stop.linesMap)
        assertEquals(listOf("CRTM_8__1___"), stop.stop.lineIds)
    }

    @Test
    fun arrivalsRowIsTheSameRowWhileOnlyItsTimesChange() {
        val callback = InterBusLineTimesDiffCallback()
        val before = InterBusLineTimes("657", "Pozuelo", listOf(60, 960), null)
        // Only the arrival seconds change (60 to 30, 960 to 930), which gives the same item with
        // changed contents; a new destination makes a different item.
        val later = before.copy(busTimeSecondsList = listOf(30, 930))
        assertTrue(callback.areItemsTheSame(before, later))
        assertFalse(callback.areContentsTheSame(before, later))
        assertFalse(callback.areItemsTheSame(before, before.copy(destination = "Moncloa")))
    }

    @Test
    fun lineMapTurnsRoundBothDirectionsAndRetriesAfterAFailedImage() {
        val presenter = GlobalContext.get().get<LineInfoPresenter> { parametersOf("CRTM_8__657___") }
        settle { presenter.viewState.value is ViewState.Image }
        val first = presenter.viewState.value as ViewState.Image
        // The image name is the line id without its CRTM_ prefix, plus H1.
        assertTrue(first.url.endsWith("/interbus/linemaps/8__657___H1.webp") && first.showFab)
        presenter.onFabClicked()
        assertTrue((presenter.viewState.value as ViewState.Image).url.endsWith("H2.webp"))
        presenter.onFabClicked()
        // A second click returns to H1, so the whole state, showFab included, equals the first.
        assertEquals(first, presenter.viewState.value)

        presenter.onImageLoadFailed()
        assertEquals(ViewState.Error, presenter.viewState.value)
        presenter.onRetryPressed()
        settle { presenter.viewState.value is ViewState.Image }
    }
}
