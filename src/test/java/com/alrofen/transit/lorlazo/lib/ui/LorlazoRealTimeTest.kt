/*
 * Covers real-time departures in two parts. First, a stop screen's rows must match a departures
 * board that LorlazoEndpoints builds for the same stop and the current Madrid time; that stop is
 * then saved as a favourite and refreshed. Second, the section list of saved stops is reordered by
 * a drag, trimmed through a long-press dialog and opened by a tap, and a station search opens its
 * stop too. Favourites go through the Koin-provided data source the app uses, keyed by the
 * AuthRepository user id. The await helper waits on a Single, so the assertions see the stored
 * order.
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.lorlazo.di.getStopFavoriteProviderName
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesDataSource
import cleanlist.FavoritesAdapter
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoStopFavorite
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import io.reactivex.Single
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.LorlazoEndpoints
import testing.settle
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LorlazoRealTimeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The departures URL is the base address returned by useStandInServer with the
            // departures path appended, stored as a system property before any test of the class
            // runs.
            System.setProperty("settings.lorlazo_realtime_url", useStandInServer() + "/lorlazo/departures")
        }
    }

    private fun favourites(): FavoritesDataSource<LorlazoStopFavorite> =
        get(FavoritesDataSource::class.java, named(getStopFavoriteProviderName()))
    private fun uid() = get<AuthRepository>(AuthRepository::class.java).getUid2()
    /**
     * Subscribes with only a success handler and waits until it fires; once settle returns, value
     * is set, so the !! holds.
     */
    private fun <T : Any> Single<T>.await(): T {
        var value: T? = null
        subscribe { it -> value = it }
        settle { value != null }
        return value!!
    }
    private fun stored() = favourites().loadFavorites(uid()).await().map { it.id }
    /**
     * Gives one list of shown texts per adapter position; the !! throws if a row has no laid-out
     * view holder, so this only works while every row is on screen.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { shownTexts(list.findViewHolderForAdapterPosition(it)!!.itemView) }

    @Test
    fun aStopShowsItsNextDeparturesAndIsSavedAsFavourite() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LorlazoStopLineTimesActivity::class.java)
            .putExtra("LORLAZO_STOP_ID_EXTRA", "18002")
        val activity = Robolectric.buildActivity(LorlazoStopLineTimesActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Each row: line, destination, track and time, as the board computes them from the timetable and the clock.
        settle {
            // The board is rebuilt on every pass, so expected rows follow the clock while the test
            // waits. Each table row becomes line, destination, "Track " plus track, and time, the
            // same shape built from the adapter items below.
            val board = LorlazoEndpoints.departures("18002", ZonedDateTime.now(ZoneId.of("Europe/Madrid")))
            val expected = Regex("<tr><td>([^<]*)</td><td>([^<]*)</td><td>([^<]*)</td><td>([^<]*)</td></tr>").findAll(board)
                .map { m -> listOf(m.groupValues[1], m.groupValues[2], "Track " + m.groupValues[3], m.groupValues[4]) }.toList()
            shownLists(root).singleOrNull()?.let { list ->
                val adapter = list.adapter as FavoritesAdapter<*, *>
                val items = (0 until adapter.itemCount).map { adapter.getItem(it) as LorlazoLineTimes }
                // Passes only when the adapter items equal the board, there are exactly eight, and
                // the first laid-out row shows the same four texts in that order.
                items.map { listOf(it.line, it.destination, "Track " + it.track, it.time) } == expected && expected.size == 8 &&
                    list.findViewHolderForAdapterPosition(0)?.let { shownTexts(it.itemView) == expected[0] } == true
            } == true
        }
        assertEquals("Nuevos Ministerios", activity.supportActionBar!!.title)

        root.findViewById<View>(R.id.fabStop).performClick()
        settle { stored() == listOf("18002") }
        // The save must not raise any toast.
        assertNull(ShadowToast.getLatestToast())
        // Refresh hides its button while the board loads again, and shows it once the rows are back.
        val refresh = root.findViewById<View>(R.id.fabSecond)
        refresh.performClick()
        // Checked straight after the click with no settle, so the button must hide at once, before
        // the new board arrives.
        assertEquals(View.INVISIBLE, refresh.visibility)
        settle { refresh.visibility == View.VISIBLE && shownLists(root).single().adapter!!.itemCount == 8 }
    }

    @Test
    fun savedStopsAreReorderedDeletedAndOpenedAndStationsAreSearched() {
        favourites().storeFavorites(listOf(LorlazoStopFavorite("18000"), LorlazoStopFavorite("17000")), uid()).toSingleDefault(true).await()
        val activity = Robolectric.buildActivity(LorlazoSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 2 }
        val list = shownLists(root).single()
        assertEquals(listOf("Atocha", "Chamartin"), rows(list).map { it.first() })

        // Reaches the adapter's private itemTouchHelper and that helper's private mCallback by
        // reflection, so renaming either field breaks this test.
        val touchHelper = FavoritesAdapter::class.java.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(list.adapter) as ItemTouchHelper
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        val first = list.findViewHolderForAdapterPosition(0)!!
        // onMove moves row 0 onto row 1 and clearView ends the drag; the settle then expects the
        // new order both stored and shown, 17000 before 18000.
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(list, first)
        settle { stored() == listOf("17000", "18000") && rows(list).map { it.first() } == listOf("Chamartin", "Atocha") }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog for the first row, now 17000, must leave only 18000 both stored
        // and in the adapter.
        settle { stored() == listOf("18000") && list.adapter!!.itemCount == 1 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LorlazoStopLineTimesActivity::class.java.name, next.component!!.className)
        assertEquals("18000", next.getStringExtra("LORLAZO_STOP_ID_EXTRA"))

        // A searched station opens its departures too.
        val search = root.findViewById<android.widget.AutoCompleteTextView>(R.id.realtime_search_input)
        // The item whose description is "Sol" is picked by position and handed to the listener,
        // which must start the departures screen with stop id 18003.
        val position = (0 until search.adapter.count).first { (search.adapter.getItem(it) as StopInfo).description == "Sol" }
        search.onItemClickListener.onItemClick(null, null, position, 0)
        assertEquals("18003", shadowOf(activity).nextStartedActivity.getStringExtra("LORLAZO_STOP_ID_EXTRA"))
    }
}
