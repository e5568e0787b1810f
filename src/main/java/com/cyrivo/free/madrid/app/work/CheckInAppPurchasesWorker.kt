/*
 * Runs a one-shot background job that reloads completed in-app purchases from a purchase store and
 * passes them to PurchaseChecker. Callers queue it through scheduleWorkIfNecessary. doWork then
 * gets its repository, store and mapper from the WorkerDependencies members, which are delegated
 * to AppComponents.
 */
package com.cyrivo.free.madrid.app.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import purchases.PurchaseChecker
import logging.Log2 as Logx
import injection.AppComponents
import injection.WorkerDependencies

class CheckInAppPurchasesWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(
    appContext, workerParams
), WorkerDependencies by AppComponents {

    companion object {
        val TAG = "CheckInAppPurchasesWorker"
        private fun buildRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(CheckInAppPurchasesWorker::class.java)
                .addTag(TAG).build()
        }

        /**
         * Each call queues a new one-time request tagged TAG. No uniqueness policy is used, so
         * repeated calls queue repeated runs.
         */
        fun scheduleWorkIfNecessary(context: Context) {
            WorkManager.getInstance(context).enqueue(buildRequest())
        }
    }

    override fun doWork(): Result {
        return try {
            Logx.d("Checking status of old In-App purchases")
            val dependencies = this.purchaseDependencies
            val completedPurchases = dependencies.purchaseRepository.query(dependencies.purchaseStore)
                .execute()
            PurchaseChecker.check(completedPurchases, purchaseMapper, dependencies)
            Result.success()
        } catch (e: Exception) {
            // Any exception from the query or the check ends the run as failure, which WorkManager
            // does not retry. Only the tag is logged, not the exception itself.
            Logx.e(TAG)
            Result.failure()
        }

    }

}
