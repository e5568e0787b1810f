/*
 * Checks that PersonalCardDailyReminderWorker2 posts a pass-ending reminder for a card kept as a
 * favourite. The test saves a PersonalCard whose balance holds a monthly pass valid until the
 * 12th, storing it through the favourites repository under the user id that CardService reports.
 * runOn then fixes the clock at the chosen day, runs the worker once and reads the text of every
 * posted notification.
 */
package com.cyrivo.free.madrid.app.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.testing.TestListenableWorkerBuilder
import app.transit.domain.ClockProvider
import app.transit.domain.FavoritesRepository
import com.cyrivo.free.madrid.app.dependencies.PersonalCardMapper
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import com.cyrivo.free.madrid.mvp.domain.entities.PersonalCard
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.CardService
import java.time.Instant
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class PersonalCardDailyReminderWorker2Test {
    private val app = RuntimeEnvironment.getApplication()

    private fun runOn(day: DateTime): List<String?> {
        loadKoinModules(module {
            // Every clock method answers with day, so the worker treats that moment as now.
            single<ClockProvider> {
                object : ClockProvider {
                    override fun getNow() = day
                    override fun getJodaNow() = day
                    override fun zonedNow(zoneId: ZoneId) = Instant.ofEpochMilli(day.millis).atZone(zoneId)
                    override fun zonedNowById(zoneId: String) = zonedNow(ZoneId.of(zoneId))
                    override fun currentInstant(): Instant = Instant.ofEpochMilli(day.millis)
                    override val defaultZone: ZoneId = ZoneId.systemDefault()
                }
            }
        })
        // runBlocking holds the test until doWork returns, so the notifications are in place
        // before they are read.
        runBlocking { TestListenableWorkerBuilder.from(app, PersonalCardDailyReminderWorker2::class.java).build().doWork() }
        // Notifications are not cleared first; the class has one test, and it runs the worker
        // once.
        return shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TEXT) }
    }

    @Test
    fun aRunThreeDaysBeforeASavedCardsPassEndsPostsTheThreeDayReminder() {
        val koin = GlobalContext.get()
        // PersonalCardMapper.balanceFrom turns the map into the card's balance; its values name a
        // monthly pass valid until the 12th.
        val card = PersonalCard("0010000012345", balance = PersonalCardMapper.balanceFrom(mapOf("T1N" to "Monthly pass", "T1VC" to "until 12/02/2027")))
        // replaceFavorites stores the mapped card as the favourites list for the user id that
        // CardService returns, using the repository Koin holds under the PersonalCardFavorite
        // qualifier.
        runBlocking { koin.get<FavoritesRepository<PersonalCardFavorite>>(named<PersonalCardFavorite>()).replaceFavorites(listOf(PersonalCardMapper.mapTo(card)), koin.get<CardService>().getUserId()) }
        // A run on the 9th is 3 days before the 12th, the day the pass ends.
        assertEquals(listOf("Your monthly pass ends in 3 days."), runOn(DateTime(2027, 2, 9, 9, 0)))
    }
}
