/*
 * Keeps the logged-in user's finish records in step between the remote climbing API and the local
 * database. Reads come straight from the database as a flow. Writes call the API first through the
 * shared request wrapper. Only on success do they change the local table and stamp the finish time
 * in preferences. Any failure is shown through the bad-response handler and returned unchanged to
 * the caller.
 */
package app.migration

import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import app.core.state.BadResponseHandler
import kotlinx.coroutines.flow.flowOf
import app.network.ApiService
import app.network.dto.FinishForm
import api.requests.ClimbApi
import models.entities.TopType
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.InsertUnifiedDtoUseCase

class ProfileSyncManager(
    private val db: AppDatabase,
    private val api: ClimbApi,
    private val sharedApi: ApiService,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
) {
    /**
     * With no logged-in user, the flow emits one empty list instead of querying the table.
     */
    fun observeProfile(profileId: Int) =
        localProfileRepository.getLoggedUserId()
            ?.let { db.finishDao().observeBySectorAndUser(profileId, it) } ?: flowOf(emptyList())

    suspend fun uploadRecord(finishId: Int, topType: TopType): Result<Unit> = withContext(Dispatchers.IO) {
        val response = makeNetworkRequestUseCase { api.createFinish(body = FinishForm(finishId, topType)) }
        val ret = when (response) {
            is Result.Success -> {
                // The record returned by the server is stored, so the local row matches what the
                // API accepted.
                db.finishDao().insert(response.value)
                userPreferencesRepository.markFinishTimeNow()
                Result.Success(Unit)
            }
            is Result.Failure -> response
        }
        // API errors are shown to the user and passed on to the caller
        when (ret) {
            is Result.Success -> Result.Success(ret.value)
            is Result.Failure -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(ret.error)
                ret
            }
        }
    }

    suspend fun syncProfile(profileId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        // Throws IllegalStateException before any network call if no user is logged in.
        val id = checkNotNull(localProfileRepository.getLoggedUserId())
        val ret = makeNetworkRequestUseCase { api.deleteFinish(topId = profileId) }
        if (ret.isSuccess) {
            // The local delete runs only after the server confirms. It is keyed by the same id
            // sent to the API and by the current user.
            db.finishDao().deleteByTopAndUser(profileId, id)
            userPreferencesRepository.markFinishTimeNow()
        }
        // API errors are shown to the user and passed on to the caller
        when (ret) {
            is Result.Success -> Result.Success(ret.value)
            is Result.Failure -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(ret.error)
                ret
            }
        }
    }
}
