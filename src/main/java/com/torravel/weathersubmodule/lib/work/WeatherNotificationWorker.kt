/*
 * Runs a background job about every hour that fetches weather and shows it as a notification. The
 * companion object schedules the job as unique periodic work under one tag, passing a location
 * name as input data. It also cancels the job by that same tag. Each run resolves its repository
 * and clock from Koin, shows the notification on success and logs on failure.
 */
package com.torravel.weathersubmodule.lib.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.transit.domain.ClockProvider
import com.torravel.weathersubmodule.lib.ui.WeatherNotificationHelper
import java.util.concurrent.TimeUnit
import logging.Log2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Failure
import result.Success
import app.weather.service.WeatherRepository

class WeatherNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    override suspend fun doWork(): Result {
        // These are lazy Koin delegates declared inside doWork, so they are resolved again on
        // every run rather than held by the worker.
        val weatherRepository by inject<WeatherRepository>()
        val clock by inject<ClockProvider>()

        when (val result = weatherRepository.fetchWeather()) {
            is Success -> {
                // The location label comes from the input data set by enqueue. If that key is
                // missing, a fixed placeholder is shown instead.
                WeatherNotificationHelper.showNotification(
                    applicationContext,
                    result.value,
                    weatherRepository.getUnits(),
                    clock.currentInstant(),
                    inputData.getString(LOCATION_NAME_KEY) ?: "-----"
                )
                Log2.debug("WeatherNotificationWorker success")
            }

            is Failure -> {
                Log2.error("WeatherNotificationWorker failed: ${result.error}")
            }
        }

        // Success is returned even after a failed fetch, so WorkManager does not retry the run.
        // The next try happens in the next period.
        return Result.success()
    }

    companion object Scheduler {
        private val TAG = "WeatherNotificationWorker"
        private val LOCATION_NAME_KEY = "LOCATION_NAME"

        /**
         * Cancelling by TAG works because buildWorkRequest adds the same tag to the request that
         * enqueue schedules.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
        }

        /**
         * The job runs only while the battery is not low and a network is connected, and its
         * period is one hour.
         */
        private fun buildWorkRequest(locationName: String): PeriodicWorkRequest {
            val constraints = Constraints
                .Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = workDataOf(LOCATION_NAME_KEY to locationName)

            return PeriodicWorkRequestBuilder<WeatherNotificationWorker>(1, TimeUnit.HOURS)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag(TAG)
                .build()
        }

        /**
         * TAG is reused as the unique work name. CANCEL_AND_REENQUEUE replaces any job already
         * scheduled, so calling enqueue again applies the new location name and still leaves a
         * single job.
         */
        fun enqueue(context: Context, locationName: String) {
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    buildWorkRequest(locationName)
                )
        }
    }
}
