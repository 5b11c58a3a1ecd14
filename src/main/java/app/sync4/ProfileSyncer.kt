/*
 * Deletes a user's estimated grade on the server, then removes the matching local row, showing
 * failures as a notification. The work is skipped when no profile is logged in and runs on the IO
 * dispatcher.
 */
package app.sync4

import app.core.state.BadResponseHandler
import app.network.ApiService
import profile.LocalProfileRepository
import app.sync2.DeleteEstimatedGradeUseCase
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welbezo.database.AppDatabase

class ProfileSyncer(
    private val api: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val db: AppDatabase,
    private val localProfileRepository: LocalProfileRepository
) : DeleteEstimatedGradeUseCase {
    override suspend fun syncLocalProfile(userId: Int): Unit = withContext(Dispatchers.IO) {
        // The logged user id is the second key of the local delete.
        val localProfileId = localProfileRepository.getLoggedUserId() ?: return@withContext
        val estimatedGradeResult = api.estimatedGradeApi.deleteEstimatedGrade(userId)

        // Local data is removed only after the server confirms, so a failed call leaves the stored
        // grade in place.
        if (estimatedGradeResult.isSuccess) {
            db.estimatedGradeDao().deleteByTopAndUser(userId, localProfileId)
        }

        // Failures are shown to the user as a notification; the mapped result is discarded
        when (estimatedGradeResult) {
            is Result.Success -> Result.Success(estimatedGradeResult.value)
            is Result.Failure -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(estimatedGradeResult.error)
                estimatedGradeResult
            }
        }
    }
}
