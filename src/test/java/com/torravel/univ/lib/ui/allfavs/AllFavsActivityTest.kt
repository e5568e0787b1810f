/*
 * Saves a favourite stop through the Koin-bound repositories, then opens the all favourites screen
 * and expects the stop's name among the shown texts.
 */
package com.torravel.univ.lib.ui.allfavs

import app.converters.ElementsConverter
import app.transit.FavoritesRepository
import app.transit.domain.AuthRepository
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.emtStop
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class AllFavsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun allFavouritesListsTheSavedStops() {
        val koin = GlobalContext.get()
        val sol = emtStop("72")
        // Saved under the id from AuthRepository before the screen is built, so its first load
        // finds it.
        koin.get<FavoritesRepository>().addFavorite(koin.get<AuthRepository>().getUid2(), ElementsConverter.toUnivFavorite(sol))

        val root = Robolectric.buildActivity(AllFavsActivity::class.java).setup().get().window.decorView
        settle { "Puerta del Sol" in shownTexts(root) }
        // The shown texts are the failure message, so a failure lists what was on screen.
        assertTrue(shownTexts(root).toString(), "Puerta del Sol" in shownTexts(root))
    }
}
