/*
 * Tests the filter of AutocompleteCustomArrayAdapter over five place names. The identity function
 * supplies the text to match, and an optional comparator sets the order of the results.
 */
package com.alrofen.transit.shared.lib.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AutocompleteCustomArrayAdapterTest {

    private fun adapter(comparator: Comparator<String>? = null) = AutocompleteCustomArrayAdapter(
        RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
        arrayOf("Sol", "Main St", "Atocha", "Las Rosas", "Avenida Main"),
        { view: View, _: String -> view }, { it }, comparator
    )

    private fun shown(adapter: AutocompleteCustomArrayAdapter<String>, typed: String): List<String> {
        adapter.filter.filter(typed)
        // The filter publishes its results through the main looper, so the looper is idled before
        // items is read.
        ShadowLooper.idleMainLooper()
        return adapter.items.toList()
    }

    @Test
    fun typedTextMatchesStartOrEndIgnoringCaseInTextOrder() {
        val adapter = adapter()

        // MAIN matches Main St at its start and Avenida Main at its end, ignoring case; with no
        // comparator, Avenida Main comes first.
        assertEquals(listOf("Avenida Main", "Main St"), shown(adapter, "MAIN"))
        assertEquals(listOf("Las Rosas"), shown(adapter, "sas"))
    }

    @Test
    fun givenComparatorDecidesOrderAndNoMatchKeepsTheLastList() {
        val adapter = adapter(compareBy { it.length })

        // s matches Sol at its start and Las Rosas at its end; by length, 3 before 9, Sol comes
        // first.
        assertEquals(listOf("Sol", "Las Rosas"), shown(adapter, "s"))
        assertEquals(listOf("Sol", "Las Rosas"), shown(adapter, "zzz"))
    }
}
