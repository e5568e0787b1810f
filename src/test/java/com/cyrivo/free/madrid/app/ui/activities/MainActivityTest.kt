/*
 * Runs the main screen through three cases. The sections stay locked until the anonymous sign-in
 * is done and the consent bottom sheet is answered. Signing in shows a confirm dialog and then an
 * account picker; a cancelled pick shows a failure toast and hides the progress view.
 * MainPresenter's back and menu handling is driven with a proxy view that records each call.
 * Before each test a Koin module replaces ReauthenticationUseCase with one that always reports
 * Reauthenticated.
 */
package com.cyrivo.free.madrid.app.ui.activities

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import app.transit.domain.ReauthenticationUseCase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alrofen.gdpr.lib.ui.GdprNoticeBottomSheet2
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.busemt.BusEmtSectionActivity
import com.cyrivo.free.madrid.mvp.presenter.MainPresenter
import com.cyrivo.free.madrid.mvp.presenter.MainPresenter.Position
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import result.Success
import testing.settle
import testing.useStandInServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "files_base_url", "functions_base_url", "weather_base_url", "news_base_url")
        }
    }

    @Before
    fun playServicesPresent() {
        // The device has Google Play services (this host has none).
        loadKoinModules(module {
            // Overrides this binding in the running Koin context before each test.
            single<ReauthenticationUseCase> { object : ReauthenticationUseCase {
                override suspend fun reauthenticate() = Success(ReauthenticationUseCase.ReauthOutcome.Reauthenticated)
            } }
        })
    }

    @Test
    fun theSectionsUnlockOnceTheUserIsSignedInAndHasAnsweredTheConsentNotice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val emt = main.findViewById<View>(R.id.content_image_first)
        emt.performClick()
        // Before consent, a click on the section starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        // A new user is signed in anonymously and asked for consent first.
        settle { main.supportFragmentManager.findFragmentByTag("gdprNotice")?.view != null }
        val notice = main.supportFragmentManager.findFragmentByTag("gdprNotice") as GdprNoticeBottomSheet2
        notice.requireView().findViewById<CheckBox>(R.id.consentCheckBox).isChecked = true
        notice.requireView().findViewById<View>(R.id.acceptButton).performClick()

        // The click is repeated on every pass, since a click made before the sections unlock
        // starts nothing.
        settle {
            emt.performClick()
            shadowOf(main).peekNextStartedActivity() != null
        }
        assertEquals(BusEmtSectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun signingInAsksToKeepTheEmailThenOpensGooglesPickerAndAFailedPickIsReported() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { main.supportFragmentManager.findFragmentByTag("gdprNotice") != null }

        // Google's button passes its click listener on to the button it holds.
        main.findViewById<android.view.ViewGroup>(R.id.signInButton).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Taken as a started-for-result intent, so its result can be delivered back to the
        // activity below.
        val picker = shadowOf(main).nextStartedActivityForResult
        val progress = main.findViewById<View>(R.id.content_progress)
        assertEquals(View.VISIBLE, progress.visibility)

        // No account is picked: there is none on this machine.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        // Once the toast shows the sign-in failure string, the progress view must be gone.
        settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.drawer_sign_in_failed) }
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun backClosesTheMenuFirstThenExitsAndAMenuChoiceOpensOnceTheMenuHasClosed() {
        val calls = mutableListOf<String>()
        // A dynamic proxy implements PresenterView and returns null for every method. It records
        // each call as the method name followed by the arguments as a list, or by nothing when
        // there are none, for example "showPosition[NEWS_AND_ALERTS]".
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainPresenter.PresenterView::class.java)) { _, method, args ->
            calls += method.name + (args?.toList() ?: "")
            null
        } as MainPresenter.PresenterView
        // The presenter comes from Koin, with the proxy passed as its parameter.
        val presenter: MainPresenter = GlobalContext.get().get { parametersOf(view) }

        presenter.onMenuOpened()
        presenter.onBackPressed()
        // With the menu open, back only closes the menu and does not exit.
        assertEquals(listOf("closeMenu"), calls)
        presenter.onMenuClosed()
        presenter.onBackPressed()
        assertEquals("exitApp", calls.last())

        calls.clear()
        presenter.onMenuOpened()
        // A menu choice made while the menu is open only closes it. showPosition is recorded after
        // the first onMenuClosed, and the second onMenuClosed adds nothing, so the pending choice
        // is used only once.
        presenter.onNewsAndAlertsClicked()
        assertEquals(listOf("closeMenu"), calls)
        presenter.onMenuClosed()
        presenter.onMenuClosed()
        assertEquals(listOf("closeMenu", "showPosition[${Position.NEWS_AND_ALERTS}]"), calls)
    }
}
