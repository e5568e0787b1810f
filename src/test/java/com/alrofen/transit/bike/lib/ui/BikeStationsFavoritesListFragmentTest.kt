/*
 * Tests reordering and deleting bike favourites in the list shown by BikeSectionActivity, with
 * FavoritesRepository as the record checked after each step. Helpers read the stored ids for the
 * current uid, the names in each row's priceText view, and the ItemTouchHelper.Callback held
 * privately by FavoritesAdapter. A drag can then be simulated by calling onMove and clearView
 * directly. Each test seeds the repository after the activity starts, waits for the list to match,
 * and checks that a drop is written back to storage in the new order.
 */
package com.alrofen.transit.bike.lib.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.transit.domain.AuthRepository
import app.transit.domain.FavoritesRepository
import cleanlist.FavoritesAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationFavorite
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.settle
import testing.shownLists
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class BikeStationsFavoritesListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.bike_statuses_url", useStandInServer() + "/biciMadStations")
        }
    }

    private fun favourites(): FavoritesRepository<BikeStationFavorite> = get(FavoritesRepository::class.java)
    private fun uid() = get<AuthRepository>(AuthRepository::class.java).getUid2()
    private fun stored() = runBlocking { (favourites().observeFavorites(uid()).first() as result.Success).value.map { it.id } }

    /**
     * Every position needs a bound holder, so the !! throws if any row has not been laid out.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.priceText).text.toString()
    }

    private fun dragCallback(list: RecyclerView): ItemTouchHelper.Callback {
        // Two reflective reads: the adapter's itemTouchHelper field, then the helper's mCallback
        // field. Both are private names, so renaming either breaks these tests.
        val touchHelper = FavoritesAdapter::class.java.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(list.adapter) as ItemTouchHelper
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
    }

    @Test
    fun aDraggedStationKeepsItsNewPlaceAndALongPressDeletesAfterConfirming() {
        val activity = Robolectric.buildActivity(BikeSectionActivity::class.java).setup().get()
        runBlocking {
            // Added in the order 4 then 2; station 4 is expected to show as Atocha and 2 as
            // Malasaña.
            favourites().addFavorite(BikeStationFavorite("4"), uid())
            favourites().addFavorite(BikeStationFavorite("2"), uid())
        }
        val root = activity.window.decorView
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 2 }
        val list = shownLists(root).single()
        assertEquals(listOf("Atocha", "Malasaña"), names(list))

        // Atocha dragged by its handle below Malasaña, then dropped.
        val drag = dragCallback(list)
        val atocha = list.findViewHolderForAdapterPosition(0)!!
        // One onMove followed by clearView makes a full drag and drop; storage and view are
        // checked only after the drop.
        drag.onMove(list, atocha, list.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(list, atocha)
        settle { stored() == listOf("2", "4") && names(list) == listOf("Malasaña", "Atocha") }

        // A long press on the first row, now Malasaña (id 2), opens the confirmation dialog; the
        // positive button removes it, leaving only 4.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        settle { stored() == listOf("4") && list.adapter!!.itemCount == 1 }
    }

    @Test
    fun aStationDraggedPastTwoOthersLandsBelowThemAndTheyKeepTheirOrder() {
        val activity = Robolectric.buildActivity(BikeSectionActivity::class.java).setup().get()
        // replaceFavorites sets the order 4, 2, 1 in one call.
        runBlocking { favourites().replaceFavorites(listOf("4", "2", "1").map(::BikeStationFavorite), uid()) }
        val root = activity.window.decorView
        settle { shownLists(root).singleOrNull()?.adapter?.itemCount == 3 }
        val list = shownLists(root).single()

        val drag = dragCallback(list)
        val first = list.findViewHolderForAdapterPosition(0)!!
        // The same holder moves twice, first to position 1 and then to 2. The order goes 4,2,1 →
        // 2,4,1 → 2,1,4, so 2 and 1 keep their relative order.
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(2)!!)
        drag.clearView(list, first)
        settle { stored() == listOf("2", "1", "4") }
    }
}
