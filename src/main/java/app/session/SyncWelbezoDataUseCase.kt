/*
 * Fetches the current user's bundle from the server, replaces that user's local moderator roles,
 * stores the bundle and then records the logged-in user id. An API failure is returned unchanged
 * and writes nothing.
 */
package app.session

import app.network.ApiService
import feedback.LoadLoggedUserUseCase
import preferences.UserPreferencesRepository
import result.Result
import ru.welbezo.database.AppDatabase
import usecase.InsertUnifiedDtoUseCase

class SyncWelbezoDataUseCase(
    private val sharedWelbezoApi: ApiService,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val db: AppDatabase,
) : LoadLoggedUserUseCase {
    override suspend fun sync(): Result<Unit> =
        when (val result = sharedWelbezoApi.meApi.fetchMe()) {
            is Result.Success -> {
                val dto = result.value
                val userId = dto.users!!.first().id
                // Deleting first drops roles the server no longer sends. This delete runs outside
                // the insert's transaction.
                db.moderatorRoleDao().deleteByUser(userId = userId)
                insertUnifiedDtoUseCase.execute(dto)
                userPreferencesRepository.setLoggedUserId(userId)
                Result.Success(Unit)
            }
            is Result.Failure -> result
        }
}
