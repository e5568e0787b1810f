/*
 * Drives the EMT bus section. The waiting times tab keeps searched stops as favourites, the line
 * maps tab keeps searched lines, and each search also starts the matching screen. The section
 * shows one view at a time inside the container frame, so the tests cast the container's first
 * child to the view the current tab should show. layOut sizes the container at a fixed 1000 by
 * 2000 before texts are read, because list rows only exist after layout. The second test renames a
 * saved stop through a long-press dialog and deletes it through the row's action button.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.content.Intent
import android.widget.EditText
import android.widget.FrameLayout
import com.afollestad.materialdialogs.actions.getActionButton
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtFavoritesView
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtLineMapsFavoritesView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.selectBottomTab
import testing.settle
import testing.shownTexts

@RunWith(RobolectricTestRunner::class)
class BusEmtSectionActivityTest {

    private fun layOut(view: android.view.View) {
        val exactly = android.view.View.MeasureSpec.EXACTLY
        // Exact measure specs force the full size whatever the views ask for, giving the lists a
        // non-zero height in which to create rows.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly))
        view.layout(0, 0, 1000, 2000)
    }

    @Test
    fun searchedStopAndLineAreKeptAndOpenTheirScreens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusEmtSectionActivity::class.java)
        val activity = Robolectric.buildActivity(BusEmtSectionActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.container)
        // The title changes once the first tab is shown, so the tab's view is taken from the
        // container only after that.
        settle { activity.supportActionBar?.title == "Waiting times" }
        val favorites = container.getChildAt(0) as BusEmtFavoritesView

        // A stop number out of range is refused; a good one opens its arrivals and stays in the list.
        favorites.findViewById<EditText>(R.id.stopCodeEt).setText("3000")
        favorites.findViewById<android.view.View>(R.id.searchFab).performClick()
        // Stop number 3000 is refused: no activity starts, so nextStartedActivity is null.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        favorites.findViewById<EditText>(R.id.stopCodeEt).setText("74")
        favorites.findViewById<android.view.View>(R.id.searchFab).performClick()
        val arrivals = shadowOf(activity).nextStartedActivity
        assertEquals(BusEmtArrivesActivity::class.java.name, arrivals.component?.className)
        assertEquals("74", arrivals.getStringExtra("STOP_ID"))
        // layOut runs on every poll, because new rows appear only when the list is laid out again.
        // The stop must be listed with the "New favourite" text beside it.
        settle { layOut(container); shownTexts(favorites).containsAll(listOf("74", "New favourite")) }

        // selectBottomTab switches the section to line maps, which replaces the container's child.
        selectBottomTab(activity.window.decorView, R.id.emt_line_map)
        settle { activity.supportActionBar?.title == "Line maps" }
        val lineMaps = container.getChildAt(0) as BusEmtLineMapsFavoritesView
        // The text typed is the whole autocomplete entry, but only the leading 27 reaches the map
        // screen as its line id.
        lineMaps.findViewById<EditText>(R.id.lineAutoCompleteTv).setText("27 Embajadores - Plaza de Castilla")
        lineMaps.findViewById<android.view.View>(R.id.searchFab).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(BusEmtLineMapActivity::class.java.name, map.component?.className)
        assertEquals("27", map.getStringExtra("BUS_EMT_LINE_ID"))
        settle { layOut(container); shownTexts(lineMaps).contains("27 Embajadores - Plaza de Castilla") }
    }

    @Test
    fun favouriteStopIsRenamedByALongPressAndDeletedByItsAction() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusEmtSectionActivity::class.java)
        val activity = Robolectric.buildActivity(BusEmtSectionActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.container)
        // Here the test waits for the container's view, not the title, before using it.
        settle { container.childCount == 1 }
        val favorites = container.getChildAt(0) as BusEmtFavoritesView
        favorites.findViewById<EditText>(R.id.stopCodeEt).setText("75")
        favorites.findViewById<android.view.View>(R.id.searchFab).performClick()
        val list = favorites.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.emtFavoritesRv)
        settle { layOut(container); list.childCount == 1 }

        // A long press opens the rename dialog; its positive button stores the new name, which is
        // then shown next to the stop code.
        list.getChildAt(0).performLongClick()
        val rename = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        rename.findViewById<EditText>(R.id.editText).setText("Retiro")
        rename.getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick()
        settle { layOut(container); shownTexts(favorites).containsAll(listOf("75", "Retiro")) }

        // The row's action icon asks for confirmation, and the stop is removed only after the
        // positive button, which leaves the adapter empty.
        list.getChildAt(0).findViewById<android.view.View>(R.id.favoriteActionIv).performClick()
        val delete = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        delete.getActionButton(com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick()
        settle { list.adapter?.itemCount == 0 }
    }
}
