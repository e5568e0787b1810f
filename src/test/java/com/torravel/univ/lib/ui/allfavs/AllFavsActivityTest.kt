package com.torravel.univ.lib.ui.allfavs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.converters.ElementsConverter
import app.transit.FavoritesRepository
import app.transit.TransitDataSource
import app.transit.domain.AuthRepository
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Success
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AllFavsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("settings.container_base_url", StandInServer.start())
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun allFavouritesListsTheSavedStops() {
        val koin = GlobalContext.get()
        val stops = runBlocking { koin.get<TransitDataSource>().fetchStops(AppDependencies.emtAgency) }
        val sol = (stops as Success).value.first { it.stop.humanId == "72" }
        koin.get<FavoritesRepository>().addFavorite(koin.get<AuthRepository>().getUid2(), ElementsConverter.toUnivFavorite(sol))

        val root = Robolectric.buildActivity(AllFavsActivity::class.java).setup().get().window.decorView
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && "Puerta del Sol" !in texts(root)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(texts(root).toString(), "Puerta del Sol" in texts(root))
    }
}
