/*
 * Attaches the metro maps list to a themed activity, checks it holds 5 maps with the geographic
 * map as the second row, and taps that row to check the map screen opens on the expected image
 * file.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.GenericStaticMapActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.shownTexts
import testing.themedActivity

@RunWith(RobolectricTestRunner::class)
class MetroMapsViewTest {

    @Test
    fun showsTheMetroMapsAndOpensTheTappedOne() {
        val activity = themedActivity()
        // With attachToRoot true, inflate returns the content container rather than the new
        // layout, so the list is then found by searching from that container.
        val view = activity.layoutInflater.inflate(R.layout.metro_maps, activity.findViewById<ViewGroup>(android.R.id.content), true)
        val list = view.findViewById<RecyclerView>(R.id.metroMapsRv)
        // More than one child must be laid out before child 1 is read.
        settle { list.childCount > 1 }
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(listOf(activity.getString(R.string.metro_map_geographic)), shownTexts(list.getChildAt(1)))

        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(GenericStaticMapActivity::class.java.name, opened.component!!.className)
        // The asset path is read under the key that GenericStaticMapActivity.getExtraAssetPath
        // returns.
        assertEquals("MetroGeografico_25012022_2800.webp", opened.getStringExtra(GenericStaticMapActivity.getExtraAssetPath()))
    }
}
