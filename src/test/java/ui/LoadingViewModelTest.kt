/*
 * Checks how the loading view model finishes start-up. Without Play services it must end in the
 * network error. With Play services it must pass through the consent activity and end ready. A
 * user who has paid skips consent.
 */
package ui

import com.alrofen.gdpr.lib.ui.ConsentActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.StandInPlayServices
import testing.settle
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LoadingViewModelTest {
    /**
     * A getter, so each use reads the shadow of the current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun unpaid() {
        // Clears the paid state so it cannot carry into the next test.
        Purchases.paidUntilForTesting = null
    }

    @Test
    fun withoutPlayServicesStartUpEndsInTheNetworkError() {
        // The view model is resolved through Koin, as the app resolves it.
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Error.NoNetwork, loading.state.value)
    }

    @Test
    @Config(shadows = [StandInPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun startUpAsksForConsentThenIsReadyWhenNoOpenAdIsCached() {
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        // The consent status is asked through the consent screen, which reports back to the loading.
        settle { app.peekNextStartedActivity()?.component?.className == ConsentActivity::class.java.name }
        // Runs the consent activity from the intent the loading started, so it can report back.
        Robolectric.buildActivity(ConsentActivity::class.java, app.nextStartedActivity).setup()
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Ready, loading.state.value)
    }

    @Test
    @Config(shadows = [StandInPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun anAdsFreeUserSkipsConsent() {
        // Paid until one hour ahead of now (3,600,000 ms).
        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Ready, loading.state.value)
        // No activity was started, so the consent screen never opened.
        assertNull(app.peekNextStartedActivity())
    }
}
