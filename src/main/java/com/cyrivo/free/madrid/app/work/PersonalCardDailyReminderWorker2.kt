/*
 * Once a day, if the card service is enabled, loads the user's favorite personal cards and shows
 * reminder notifications ahead of each card's expiration date. scheduleWorkIfNecessary registers a
 * unique 24-hour periodic request. doWork reads the favorites through the injected repository,
 * maps each one to a card, and parses an expiration date from the card's balance field. It then
 * compares that date with today for each of the three alarm flags.
 */
package com.cyrivo.free.madrid.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import result.Success
import com.cyrivo.free.madrid.app.dependencies.PersonalCardMapper
import com.cyrivo.free.madrid.app.domain.entities.card.PersonalCardFavorite
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import parsing.BalanceDateParser
import app.ui.extensions.isSameDay
import logging.Log2
import services.CardService
import app.transit.domain.FavoritesRepository
import kotlinx.coroutines.flow.first
import app.analytics.Analytics
import notifications.ReminderNotifier
import injection.AppComponents
import java.util.concurrent.TimeUnit

class PersonalCardDailyReminderWorker2(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first access. The repository is the one
     * bound under the PersonalCardFavorite qualifier.
     */
    private val cardService: CardService by inject()

    private val favoritesRepository: FavoritesRepository<PersonalCardFavorite> by inject(named<PersonalCardFavorite>())

    companion object {
        val TAG = "PersonalCardDailyReminderWorker2"
        private fun buildRequest(): PeriodicWorkRequest {
            return PeriodicWorkRequest.Builder(
                PersonalCardDailyReminderWorker2::class.java, 24, TimeUnit.HOURS
            ).addTag(TAG).build()
        }

        fun scheduleWorkIfNecessary(context: Context) {
            Log2.d("PersonalCardDailyReminderWorker scheduleWorkIfNecessary")
            // KEEP leaves a request already queued under TAG in place, so calling this again does
            // not reset the 24-hour cycle.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG, ExistingPeriodicWorkPolicy.KEEP, buildRequest()
            )
        }
    }

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        Log2.d("PersonalCardDailyReminderWorker doWork")
        Analytics.logEvent("pc_check")
        // A disabled service ends the run as success without reading any favorites.
        if (!cardService.isEnabled) return@coroutineScope ListenableWorker.Result.success()
        val userId = cardService.getUserId()
        // first() takes only the current emission of the flow and then stops collecting, so the
        // worker does not keep observing favorites.
        val favoritesResponse = favoritesRepository.observeFavorites(userId).first()
        // A response that is not Success shows no notifications and still reports success.
        if (favoritesResponse is Success) {
            val dto: List<PersonalCardFavorite> = favoritesResponse.value
            val favoriteCardList = dto.map(PersonalCardMapper::mapFrom)
            favoriteCardList.forEach { card ->
                val timeProvider = AppComponents.timeProvider
                val today = timeProvider.getNow()
                // parse may return null, which the let below skips. In that case the analytics
                // value ends in the text null, for example 1234|null.
                val date = BalanceDateParser.parse(card.balance)
                Analytics.logEventWithValue("pc_expiration", card.cardNumber + "|" + date)
                // The three checks are independent ifs, so every enabled alarm whose target day
                // matches fires. For an expiration of 10 June, alarm3 fires on 7 June, alarm1 on 9
                // June and alarm0 on 10 June, and each matching card gets its own notification.
                date?.let { expirationDate ->
                    if (card.alarm3 && isSameDay(
                            today, expirationDate.minusDays(3)
                        )
                    ) {
                        Analytics.logEventWithValue("pc_not_d3", card.cardNumber)
                        ReminderNotifier.showPersonalCardNotification(
                            applicationContext, ReminderNotifier.d3Notification()
                        )
                    }
                    if (card.alarm1 && isSameDay(
                            today, expirationDate.minusDays(1)
                        )
                    ) {
                        Analytics.logEventWithValue("pc_not_d1", card.cardNumber)
                        ReminderNotifier.showPersonalCardNotification(
                            applicationContext, ReminderNotifier.d1Notification()
                        )
                    }
                    if (card.alarm0 && isSameDay(today, expirationDate)) {
                        Analytics.logEventWithValue("pc_not_d0", card.cardNumber)
                        ReminderNotifier.showPersonalCardNotification(
                            applicationContext, ReminderNotifier.d0Notification()
                        )
                    }
                }
            }
        }
        ListenableWorker.Result.success()
    }

}
