/*
 * Exercises the metro route search-and-favourites view. A search by station names opens the route
 * screen only when both names are known, and it passes the stations on as ids. A route saved
 * through the metro repository is listed, and tapping it opens a screen with the whole route
 * serialized into the intent. The tutorial text stays visible while no route is kept and is hidden
 * once one is.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.MetroRouteActivity
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class MetroRouteFavoritesViewTest {

    @Test
    fun searchesARouteByStationNamesAndOpensAKeptOne() {
        val activity = themedActivity()
        // With attachToRoot false, inflate returns the layout itself, so it can be cast to
        // MetroRouteFavoritesView and then set as the content view.
        val view = activity.layoutInflater.inflate(R.layout.metro_route_favorites, activity.findViewById<ViewGroup>(android.R.id.content), false) as MetroRouteFavoritesView
        activity.setContentView(view)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.metroRouteFavoritesTutorialTv).visibility)

        val origin = view.findViewById<AutoCompleteTextView>(R.id.originAutoCompleteTv)
        val destination = view.findViewById<AutoCompleteTextView>(R.id.ac_desti_stops)
        origin.setText("Tirso de Molina")
        destination.setText("Nowhere")
        view.findViewById<View>(R.id.searchRouteFab).performClick()
        // nextStartedActivity takes the queued intent; nothing was started before, so null means
        // the click with the unknown destination Nowhere started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        destination.setText("Santo Domingo")
        view.findViewById<View>(R.id.searchRouteFab).performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(MetroRouteActivity::class.java.name, search.component!!.className)
        // The two station names come out as ids 14 and 38 in the origin and destination extras.
        assertEquals("14" to "38", search.getStringExtra("origin") to search.getStringExtra("destination"))

        val kept = MetroRouteInfo2("14", "38", listOf("14", "13", "37", "38"), "10 m")
        // The route is saved as a recent route, and loadFavorites then reads it back into the
        // list.
        AppComponents.metroRepository.saveRecentRoutes(listOf(kept))
        view.loadFavorites()
        val list = view.findViewById<RecyclerView>(R.id.metroRouteFavoritesRv)
        // settle waits until the list has laid out its single row.
        settle { list.childCount == 1 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.metroRouteFavoritesTutorialTv).visibility)
        list.getChildAt(0).performClick()
        // The intent carries the route as JSON under instance; deserializing that JSON must give
        // back a route equal to kept.
        assertEquals(kept, MetroRouteInfo2.deserializeJson(shadowOf(activity).nextStartedActivity.getStringExtra("instance")!!))
    }
}
