/*
 * Runs a self-rescheduling background job that uploads click data through TokenService. The
 * companion's enqueue starts the chain from any Context. Each run calls uploadClicks and then
 * queues the next run five minutes later under the same unique work name, so the job keeps
 * repeating for as long as WorkManager holds it.
 */
package hk.gov.alvilio.mobile.services.data.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.bookmark.TokenService
import java.util.concurrent.TimeUnit

class ServicesClicksUploadWorker(context: Context, workerParams: WorkerParameters, val repository: TokenService) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        repository.uploadClicks()
        //schedule for next upload
        enqueueUpload()
        return Result.success()
    }

    companion object {
        private val timeUnit = TimeUnit.MINUTES
        fun enqueue(context: Context) {
            val request: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<ServicesClicksUploadWorker>().setInitialDelay(5, timeUnit).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("services_clicks_upload", ExistingWorkPolicy.REPLACE, request)
        }
    }

    private fun enqueueUpload() {
        val request: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<ServicesClicksUploadWorker>().setInitialDelay(5, timeUnit).build()
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork("services_clicks_upload", ExistingWorkPolicy.REPLACE, request)
    }
}
