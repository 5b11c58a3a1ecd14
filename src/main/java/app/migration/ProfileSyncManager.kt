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
     * Without a local profile id this emits one empty list instead of failing.
     */
    fun observeProfile(profileId: Int) =
        localProfileRepository.requireProfileId()
            ?.let { db.recordDao().observeByProfile(profileId, it) } ?: flowOf(emptyList())

    suspend fun uploadRecord(finishId: Int, topType: TopType): Result<Unit, Unit> = withContext(Dispatchers.IO) {
        val response = makeNetworkRequestUseCase { api.createFinish(body = FinishForm(finishId, topType)) }
        val ret = when (response) {
            is Result.Success -> {
                // The record is stored and marked synced only after the server accepts it, so a
                // failure changes nothing locally.
                db.recordDao().insertFinish(response.value)
                userPreferencesRepository.markSynced()
                Result.Success(Unit)
            }
            is Result.Failure -> response
        }
        // API errors are shown to the user; the caller only learns that the request failed
        when (ret) {
            is Result.Success -> Result.Success(ret.value)
            is Result.Failure -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(ret.error)
                Result.Failure(Unit)
            }
        }
    }

    suspend fun syncProfile(profileId: Int): Result<Unit, Unit> = withContext(Dispatchers.IO) {
        // Throws IllegalStateException before any request when no local profile id exists.
        val id = checkNotNull(localProfileRepository.requireProfileId())
        // The same value is sent as the finish id and used to remove the local record.
        val ret = makeNetworkRequestUseCase { api.deleteFinish(finishId = profileId) }
        // Local removal waits for server success, so a failed delete keeps the record.
        if (ret.isSuccess) {
            db.recordDao().removeRecord(profileId, id)
            userPreferencesRepository.markSynced()
        }
        // API errors are shown to the user; the caller only learns that the request failed
        when (ret) {
            is Result.Success -> Result.Success(ret.value)
            is Result.Failure -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(ret.error)
                Result.Failure(Unit)
            }
        }
    }
}
