/*
 * Checks the metro stop search-and-favourites view. A name that matches no stop starts nothing,
 * while sol opens the times screen for stop 13, and the map button opens the metro map screen. A
 * stop marked as a favourite through MetroStopTimesInteractor appears in the list after refresh,
 * and the tutorial text is then hidden.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.metro.MetroEvroTixActivity
import com.cyrivo.free.madrid.app.ui.activities.metro.MetroStopTimesActivity
import interactors.MetroStopTimesInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.shownTexts
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class MetroVelvaRixViewTest {

    @Test
    fun searchesAStopByCodeOrNameAndListsTheFavourites() {
        val activity = themedActivity()
        // Inflated without attaching, so the returned view is the MetroVelvaRixView itself and can
        // be set as the content.
        val view = activity.layoutInflater.inflate(R.layout.metro_stop_favorites, activity.findViewById<ViewGroup>(android.R.id.content), false) as MetroVelvaRixView
        activity.setContentView(view)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.metroVelvaRixTutorialTv).visibility)

        val field = view.findViewById<AutoCompleteTextView>(R.id.mainEtStopCode)
        field.setText("nowhere")
        view.findViewById<View>(R.id.searchFab).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The lower-case sol still finds the stop later shown as Sol, so in this case the name
        // match ignores letter case.
        field.setText("sol")
        view.findViewById<View>(R.id.searchFab).performClick()
        val times = shadowOf(activity).nextStartedActivity
        assertEquals(MetroStopTimesActivity::class.java.name, times.component!!.className)
        // The stop is passed on by its id under METRO_STOP_ID, not by the typed name.
        assertEquals("13", times.getStringExtra("METRO_STOP_ID"))
        // The times intent was already taken off the queue, so the next started activity is the
        // one from the map button.
        view.findViewById<View>(R.id.mapFab).performClick()
        assertEquals(MetroEvroTixActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A stop starred on its times screen is listed.
        GlobalContext.get().get<MetroStopTimesInteractor>().setFavorite("13", true)
        // The list is read again through refresh before it is checked.
        view.refresh()
        val list = view.findViewById<RecyclerView>(R.id.mainListFavoritesStops)
        settle { list.childCount == 1 }
        // The row's first shown text is the stop name.
        assertEquals("Sol", shownTexts(list.getChildAt(0))[0])
        assertEquals(View.GONE, view.findViewById<View>(R.id.metroVelvaRixTutorialTv).visibility)
    }
}
