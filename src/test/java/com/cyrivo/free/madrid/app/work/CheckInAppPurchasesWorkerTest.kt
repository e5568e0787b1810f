/*
 * Checks that one run of CheckInAppPurchasesWorker clears both supporter flags, business angel and
 * proud commuter, in PurchasesStatusCache and still reports success.
 */
package com.cyrivo.free.madrid.app.work

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import datasources.PurchasesStatusCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckInAppPurchasesWorkerTest {
    @Test
    fun aRecheckTakesBackTheSupporterStatusOfADonationTheStoreDoesNotHold() {
        // The cache is taken from the global Koin context, and both flags are set on it before the
        // worker runs.
        val cache = GlobalContext.get().get<PurchasesStatusCache>()
        cache.setBusinessAngel(true)
        cache.setProudCommuter(true)
        val worker = TestListenableWorkerBuilder.from(RuntimeEnvironment.getApplication(), CheckInAppPurchasesWorker::class.java).build()
        // doWork is called directly, and it must return Result.success even though it clears the
        // flags.
        assertEquals(ListenableWorker.Result.success(), (worker as CheckInAppPurchasesWorker).doWork())
        assertFalse(cache.isBusinessAngel() || cache.isProudCommuter())
    }
}
