package com.braritec.alcdroid.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braritec.alcdroid.domain.achievements.AchievementCheckService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Re-evaluates all achievements after the data changed (scheduled by the repositories after each
 * write, by backup restore and by [PeakBacRecalcWorker]). New unlocks are stored and announced by
 * [AchievementCheckService.check].
 */
@HiltWorker
class AchievementRecalcWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val achievementCheckService: AchievementCheckService,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            achievementCheckService.check()
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The next write schedules another run, so a failed check is not retried.
            Log.e(TAG, "Achievement check failed", e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "AchievementRecalcWorker"
        private const val WORK_NAME = "achievement_recalc"

        fun schedule(context: Context) {
            // REPLACE with a short delay: a burst of writes ends in a single check.
            val request = OneTimeWorkRequestBuilder<AchievementRecalcWorker>()
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
