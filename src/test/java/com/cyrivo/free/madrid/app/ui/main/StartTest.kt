/*
 * Tests the app's start and its main screen. The first test walks the launcher: LoadingActivity
 * starts ConsentActivity, which is set up from that intent, and the next intent LoadingActivity
 * starts builds MainWithBottomMenuActivity. Each home button there must then start its own
 * section. The second test cycles through the bottom tabs and checks which fragment is visible.
 * The third runs the launcher without the StandInPlayServices shadow and expects the loading error
 * dialog, shown once, even after a trip to the background.
 */
package com.cyrivo.free.madrid.app.ui.main

import android.view.View
import app.news.ui3.NewsListFragment
import app.sharing.SharingFragment
import com.alrofen.gdpr.lib.ui.ConsentActivity
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.LoadingActivity
import com.alrofen.transit.bike.lib.ui.BikeSectionActivity
import com.alrofen.transit.lorlazo.lib.ui.LorlazoSectionActivity
import com.cyrivo.free.madrid.app.ui.activities.card.CardActivity3
import com.cyrivo.free.madrid.app.ui.activities.parking.ParkingSectionActivity
import com.cyrivo.free.madrid.app.ui.buscrtm.BusCrtmSectionActivity
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import com.cyrivo.free.madrid.app.ui.metrocrtm.MetroCrtmSectionActivity
import com.torravel.purchases.lib.ui.PurchasesWithSyncFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInPlayServices
import testing.selectBottomTab
import testing.settle
import testing.shownTexts
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "files_base_url", "functions_base_url", "weather_base_url", "news_base_url")
        }
    }

    /**
     * A getter, so each use wraps the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * StandInPlayServices shadows classes in com.google.android.gms.common, and that package has
     * to be listed as instrumented for Robolectric to apply the shadow. The third test runs
     * without this config.
     */
    @Test
    @Config(shadows = [StandInPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun theLauncherAsksForConsentThenOpensHomeWhoseButtonsOpenTheSections() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        settle { app.peekNextStartedActivity()?.component?.className == ConsentActivity::class.java.name }
        // The consent screen is built from the exact intent that was started, so it receives any
        // extras the launcher set.
        Robolectric.buildActivity(ConsentActivity::class.java, app.nextStartedActivity).setup()
        settle { shadowOf(loading).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainWithBottomMenuActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        settle { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }

        assertEquals("Madrid transit", main.supportActionBar!!.title)
        // Each home button opens its section.
        mapOf(
            R.id.background to BusEmtSectionActivity::class.java, R.id.imageView3 to BusCrtmSectionActivity::class.java,
            R.id.imgNewInstallPlugin to LorlazoSectionActivity::class.java, R.id.imgTitleDefecto to MetroCrtmSectionActivity::class.java,
            R.id.ivGpsOff to BikeSectionActivity::class.java, R.id.navigationMenuDefecto to CardActivity3::class.java,
            R.id.navigationMenuDetectGps to ParkingSectionActivity::class.java,
        ).forEach { (button, section) ->
            main.findViewById<View>(button).performClick()
            // peek waits without removing the intent, and next then takes it, so the following
            // button's check cannot see this one.
            settle { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(section.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theTabsShowNewsPremiumAccountAndShare() {
        val main = Robolectric.buildActivity(MainWithBottomMenuActivity::class.java).setup().get()
        val root = main.window.decorView
        settle { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        selectBottomTab(root, R.id.f3)
        // Each wait also requires isVisible, so a fragment that was added but is hidden does not
        // count.
        settle { main.supportFragmentManager.fragments.any { it is NewsListFragment && it.isVisible } }
        selectBottomTab(root, R.id.j3)
        settle { main.supportFragmentManager.fragments.any { it is PurchasesWithSyncFragment && it.isVisible } }
        selectBottomTab(root, R.id.R2)
        settle { main.supportFragmentManager.fragments.any { it is AccountFragment && it.isVisible } }
        selectBottomTab(root, R.id.k3)
        settle { main.supportFragmentManager.fragments.any { it is SharingFragment && it.isVisible } }
        // After four switches the home fragment may still be in the manager, but it must not be
        // visible.
        assertTrue(main.supportFragmentManager.fragments.none { it is HomeFragment && it.isVisible })
    }

    @Test
    fun withoutPlayServicesTheLauncherEndsInTheNetworkErrorDialog() {
        // The controller is kept so the same activity can later be paused, stopped, restarted,
        // started and resumed: the order it goes through when sent to the background and brought
        // back.
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val loading = controller.get()
        val message = loading.getString(com.alrofen.transit.shared.R.string.loading_error_message)
        settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { message in shownTexts(it.window!!.decorView) } == true }
        // Back from the background, the dialog still shows, once.
        controller.pause().stop().restart().start().resume()
        settle { true }
        // getShownDialogs lists every dialog shown during the test, so filtering on isShowing
        // counts only those on screen now. A second dialog shown on resume while the first is
        // still up would make this 2.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
