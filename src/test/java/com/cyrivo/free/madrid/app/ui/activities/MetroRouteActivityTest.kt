/*
 * Drives the metro route screen in Robolectric, and the route search behind it. The first test
 * starts MetroRouteActivity with origin and destination station ids as extras and waits for three
 * step rows. It then checks the details and step texts, presses the favourite button and reads the
 * repository's recent routes to see the whole id path kept. The other tests call
 * MetroRoutePresenter.findRoute and getConsecutiveIdsLine directly, with no screen.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.MetroLines
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presentation.MetroRoutePresenter
import testing.settle
import testing.shownTexts

@RunWith(RobolectricTestRunner::class)
class MetroRouteActivityTest {

    @Test
    fun findsTheRouteShowsItsStepsAndKeepsIt() {
        // Tirso de Molina (line 1) to Santo Domingo (line 2): change at Sol.
        val intent = Intent(RuntimeEnvironment.getApplication(), MetroRouteActivity::class.java)
            .putExtra("origin", "14").putExtra("destination", "38")
        val activity = Robolectric.buildActivity(MetroRouteActivity::class.java, intent).setup().get()
        val steps = activity.findViewById<RecyclerView>(R.id.metro_route_recycler)
        // The checks below read child views, so they wait until exactly three rows exist.
        settle { steps.childCount == 3 }
        val texts = shownTexts(activity.findViewById(R.id.metro_route_details_layout))
        assertTrue(texts.containsAll(listOf("Tirso de Molina", "Santo Domingo", "3 stations", "10 minutes")))
        assertTrue(shownTexts(steps.getChildAt(1)).any { it.startsWith("Change at Sol") })
        assertEquals("Get off at Santo Domingo", shownTexts(steps.getChildAt(2))[1])

        activity.findViewById<android.view.View>(R.id.metro_route_favorite_button).performClick()
        val kept = AppComponents.metroRepository.getRecentRoutes().blockingGet()
        // The kept route holds every station passed, not only the two ends, so two ids, 13 and 37,
        // sit between 14 and 38. single() also fails if more than one route was kept.
        assertEquals(listOf("14", "13", "37", "38"), kept.single().stationIds)
    }

    @Test
    fun routesTakeTheFewestStopsAroundCircleLinesAndKnownStationsOnly() {
        // Line 6 is a circle: from its first station to its last is one stop back round.
        val circle = com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
            .mapReferences[com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain.L6]!!.keys.toList()
        // The first and last keys of the L6 map are expected to be joined directly as a two-id
        // route, not the long way through every other station of the circle.
        assertEquals(listOf(circle.first(), circle.last()), MetroRoutePresenter.findRoute(circle.first(), circle.last())!!.stationIds)
        // findRoute returns null both for an id it does not know and when origin and destination
        // are the same.
        assertNull(MetroRoutePresenter.findRoute("14", "no-such-station"))
        assertNull(MetroRoutePresenter.findRoute("14", "14"))
    }

    @Test
    fun aHopTakesTheOneLineItsTwoStationsShare() {
        // Sol to Gran Vía share line 1 alone; Sol to Sevilla, the station after, is line 2.
        assertEquals(1, MetroLines.getConsecutiveIdsLine("13", "12", "36"))
        assertEquals(1, MetroDomain.getConsecutiveIdsLine("13", "12", "36"))
    }
}
