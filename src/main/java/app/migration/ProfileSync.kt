/*
 * Keeps the logged-in user's associated accounts in the local database in step with the remote
 * API. Each call runs on the IO dispatcher, rethrows any API failure as the result of
 * toNetworkError, and stores the response through insertDto. The add and delete calls also need a
 * logged-in user id, and they first clear that user's stored rows.
 */
package app.migration

import api.requests.ClimbApi
import app.network.toNetworkError
import app.network.dto.AddAssociatedAccountRequest
import app.network.dto.DeleteAssociatedAccountRequest
import usecase.InsertUnifiedDtoUseCase
import models.entities.Provider
import ru.welbezo.database.AppDatabase
import profile.LocalProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSync(
    private val db: AppDatabase,
    private val api: ClimbApi,
    private val localProfileRepository: LocalProfileRepository,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
) {
    suspend fun fetchAndStoreById(provider: Provider, token: String) {
        // Without a logged-in user the call returns before any network request.
        val profileId = localProfileRepository.getLoggedUserId() ?: return
        withContext(Dispatchers.IO) {
            val result = runCatching {
                api.createAssociatedAccount(
                    AddAssociatedAccountRequest(
                        provider = provider,
                        token = token
                    )
                )
            }.getOrElse { throw it.toNetworkError() }

            // Runs only after the API call succeeded, so a failed request leaves the user's stored
            // accounts untouched.
            db.associatedAccountDao().deleteByUserId(profileId.toLong())
            insertUnifiedDtoUseCase.insertDto(result)
        }
    }

    suspend fun fetchAndStoreByUser(provider: Provider) {
        val profileId = localProfileRepository.getLoggedUserId() ?: return
        withContext(Dispatchers.IO) {
            val result = runCatching {
                api.deleteAssociatedAccount(DeleteAssociatedAccountRequest(provider = provider))
            }.getOrElse { throw it.toNetworkError() }

            db.associatedAccountDao().deleteByUserId(profileId.toLong())
            insertUnifiedDtoUseCase.insertDto(result)
        }
    }

    suspend fun fetchAndStoreCurrent() {
        withContext(Dispatchers.IO) {
            val result = runCatching {
                api.getAssociatedAccount()
            }.getOrElse { throw it.toNetworkError() }

            // Unlike the two calls above, nothing stored is cleared first.
            insertUnifiedDtoUseCase.insertDto(result)
        }
    }
}
