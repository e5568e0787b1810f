/*
 * Exercises the stop line-times screen, opened with a stop id extra, in three cases. A known stop
 * lists its lines and destinations with minute countdowns and no error text. An unknown stop shows
 * the error, and its button opens a help dialog. For a third stop, the favourite button adds the
 * stop and a second click removes it. Favourite state is read straight from the
 * FavoritesRepository in the global Koin context, with the user id from AuthRepository, so the
 * test checks what was stored rather than how the button looks.
 */
package com.alrofen.transit.interbus.lib.ui

import android.content.Intent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.transit.FavoritesRepository
import app.transit.domain.AuthRepository
import com.torravel.univ.domain.entities.UnivAgencyAndId
import com.torravel.univ.domain.entities.UnivFavorite
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import result.Success
import testing.settle
import testing.shownTexts
import testing.useStandInServer
import com.alrofen.transit.interbus.R

@RunWith(RobolectricTestRunner::class)
class InterBusStopLineTimesActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    private fun open(stopId: String) = Robolectric.buildActivity(
        InterBusStopLineTimesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), InterBusStopLineTimesActivity::class.java)
            .putExtra("INTERBUS_STOP_ID_EXTRA", stopId)
    ).setup().get()

    @Test
    fun stopShowsItsLinesAndTheNextArrivals() {
        val activity = open("CRTM_8_102")
        val root = activity.window.decorView
        // A text ending in " min" shows the arrivals have loaded, so the four expected strings are
        // read from a filled screen and not an empty one.
        settle { shownTexts(root).any { it.endsWith(" min") } }
        val texts = shownTexts(root)
        assertTrue(texts.containsAll(listOf("102", "Aravaca", "657", "Pozuelo")))
        assertTrue(texts.none { it == activity.getString(R.string.interbus_times_error) })
    }

    @Test
    fun unknownStopShowsTheErrorAndItsHelp() {
        val activity = open("CRTM_8_999")
        val root = activity.window.decorView
        settle { activity.getString(R.string.interbus_times_error) in shownTexts(root) }
        activity.findViewById<android.view.View>(R.id.materialButton).performClick()
        // Returns the message of the latest dialog only if it is an AlertDialog that is showing,
        // and null otherwise, which keeps the settle below waiting.
        fun help() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
            ?.takeIf { it.isShowing }?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        settle { help() != null }
        assertEquals(activity.getString(R.string.line_times_help), help())
    }

    @Test
    fun favouriteButtonAddsThenRemovesTheStop() {
        val activity = open("CRTM_8_103")
        val fab = activity.findViewById<FloatingActionButton>(R.id.favoriteFab)
        settle { fab.isShown }
        val koin = GlobalContext.get()
        val favourites = koin.get<FavoritesRepository>()
        val uid = koin.get<AuthRepository>().getUid2()
        // The cast to Success throws ClassCastException, failing the test, if the repository
        // returns any other result.
        fun stored() = (runBlocking { favourites.checkFavorite(uid, UnivFavorite(UnivAgencyAndId("CRTM_8_103"), 3, null)) } as Success).value
        assertEquals(FavoritesRepository.FavoriteResult.Missing, stored())
        fab.performClick()
        settle { stored() is FavoritesRepository.FavoriteResult.Exists }
        fab.performClick()
        settle { stored() == FavoritesRepository.FavoriteResult.Missing }
    }
}
