package ui

import app.transit.domain.ReauthenticationUseCase
import com.alrofen.gdpr.lib.ui.ConsentActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import java.util.Date
import result.Success

@RunWith(RobolectricTestRunner::class)
class LoadingViewModelTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun unpaid() {
        Purchases.paidUntilForTesting = null
    }

    /** The device has Google Play services (this host has none). */
    private fun withPlayServices() = loadKoinModules(module {
        single<ReauthenticationUseCase> { object : ReauthenticationUseCase {
            override suspend fun reauthenticate() = Success(ReauthenticationUseCase.ReauthOutcome.Reauthenticated)
        } }
    })

    @Test
    fun withoutPlayServicesStartUpEndsInTheNetworkError() {
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Error.NoNetwork, loading.state.value)
    }

    @Test
    fun startUpAsksForConsentThenIsReadyWhenNoOpenAdIsCached() {
        withPlayServices()
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        // The consent status is asked through the consent screen, which reports back to the loading.
        settle { app.peekNextStartedActivity()?.component?.className == ConsentActivity::class.java.name }
        Robolectric.buildActivity(ConsentActivity::class.java, app.nextStartedActivity).setup()
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Ready, loading.state.value)
    }

    @Test
    fun anAdsFreeUserSkipsConsent() {
        withPlayServices()
        Purchases.paidUntilForTesting = Date(System.currentTimeMillis() + 3600_000)
        val loading = get<LoadingViewModel>(LoadingViewModel::class.java)
        settle { loading.state.value != LoadingState.Loading }
        assertEquals(LoadingState.Ready, loading.state.value)
        assertNull(app.peekNextStartedActivity())
    }
}
