/*
 * Checks scheduled timetables between two stations in two parts. First, a route from 18003 to
 * 70103 for today needs one change; the test checks its header, the countdown on the next trip and
 * the first trip's times, saves it as a favourite and reverses it from the menu. Second, the
 * section tab of saved routes lets a long-press delete one route and a tap reopen the other for
 * today. Favourites go through the Koin-provided scheduled data source, keyed by the current user
 * id from UserIdStream, and a saved route's id is origin and destination joined by "|".
 */
package com.alrofen.transit.lorlazo.lib.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.lorlazo.di.getScheduledFavoriteProviderName
import app.transit.domain.FavoritesDataSource
import app.transit.domain.UserIdStream
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledFavorite
import io.reactivex.Single
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import testing.selectBottomTab
import testing.settle
import testing.shownLists
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class LorlazoScheduledTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("lorlazo_timetable_base_url")
        }
    }

    private fun favourites(): FavoritesDataSource<LorlazoScheduledFavorite> =
        get(FavoritesDataSource::class.java, named(getScheduledFavoriteProviderName()))
    /**
     * currentUid!! throws if no user is set when a test reads or writes favourites.
     */
    private fun uid() = get<UserIdStream>(UserIdStream::class.java).currentUid!!
    private fun <T : Any> Single<T>.await(): T {
        var value: T? = null
        subscribe { it -> value = it }
        settle { value != null }
        return value!!
    }
    private fun stored() = favourites().loadFavorites(uid()).await().map { it.id }
    /**
     * JUnit 4 builds a new instance for each test, so today is formatted as yyyyMMdd at the start
     * of each one, the form the date extra carries.
     */
    private val today = DateTime.now().toString("yyyyMMdd")

    @Test
    fun aRouteWithOneChangeShowsItsTimetableReversesAndIsSaved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LorlazoScheduledTimesActivity::class.java)
            .putExtra("LORLAZO_ORIGIN_ID_EXTRA", "18003").putExtra("LORLAZO_DESTINATION_ID_EXTRA", "70103")
            .putExtra("LORLAZO_DESTINATION_DATE_EXTRA", today)
        val activity = Robolectric.buildActivity(LorlazoScheduledTimesActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewSecond)
        // A child count above zero means at least one trip row is laid out.
        settle { list.adapter != null && list.childCount > 0 }
        assertEquals("Sol > Atocha > Alcala de Henares", root.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.llHeaderSingleTransfer).visibility)
        // The list opens at the next trip, which counts down.
        val next = (list.adapter as app.lorlazo.ui.LorlazoAdapter).findNextTripIndex()
        val shown = list.findViewHolderForAdapterPosition(next)!!.itemView
        assertTrue(shown.findViewById<TextView>(R.id.lorlazo_remaining_time).text.matches(Regex("[0-9]+m|\\+[0-9]+h")) || next == 0)
        // Scrolls back so that row 0 has a view holder again before its times are read.
        list.scrollToPosition(0)
        settle { list.findViewHolderForAdapterPosition(0) != null }
        // The C3 leaving Sol at 05:10 reaches Atocha at 05:13; the next C2 leaves Atocha at 05:32 and reaches Alcala at 06:05.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("C3", first.findViewById<TextView>(R.id.lorlazo_line).text.toString())
        // The elapsed time of 55 is the minutes from 05:10 to 06:05.
        assertEquals(listOf("05:10", "05:13", "05:32", "06:05", "55"), listOf(R.id.lorlazo_departure_time, R.id.lorlazo_arrival_time,
            R.id.lorlazo_departure_time2, R.id.lorlazo_arrival_time2, R.id.lorlazo_elapsed_time).map { first.findViewById<TextView>(it).text.toString() })

        root.findViewById<View>(R.id.fabFirst).performClick()
        // Uses contains, so the check passes whatever else the store holds.
        settle { stored().contains("18003|70103") }
        assertNull(ShadowToast.getLatestToast())

        shadowOf(activity).clickMenuItem(R.id.actionReverseRoute)
        // Reversing swaps the two ends, and the change station stays in the middle of the header.
        settle { root.findViewById<TextView>(R.id.textView).text.toString() == "Alcala de Henares > Atocha > Sol" }
    }

    @Test
    fun savedRoutesOpenTheirTimetableAndAreDeleted() {
        // Seeds two routes and waits for the store call, turned into a Single with
        // toSingleDefault, to finish before the activity opens.
        favourites().storeFavorites(listOf(LorlazoScheduledFavorite("10200|35609"), LorlazoScheduledFavorite("18000|17000")), uid())
            .toSingleDefault(true).await()
        val activity = Robolectric.buildActivity(LorlazoSectionActivity::class.java).setup().get()
        val root = activity.window.decorView
        selectBottomTab(root, R.id.viewIdLowerZ0)
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 2 }
        val list = shownLists(root).single()
        // The texts are trimmed before the compare, so spacing around them in the row does not
        // matter.
        assertEquals(listOf("Pinar de las Rozas", "C8", "Mostoles El Soto", "C5"), shownTexts(list.getChildAt(0)).map { it.trim() })

        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { stored() == listOf("10200|35609") && list.adapter!!.itemCount == 1 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap starts the activity later, so the test waits with peek, which leaves the intent
        // in place for nextStartedActivity to take.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LorlazoScheduledTimesActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("10200", "35609", today), listOf("LORLAZO_ORIGIN_ID_EXTRA", "LORLAZO_DESTINATION_ID_EXTRA",
            "LORLAZO_DESTINATION_DATE_EXTRA").map { next.getStringExtra(it) })
    }
}
