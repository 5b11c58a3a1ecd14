/*
 * Deletes a finish for a top on the server, then mirrors that deletion in the local database for
 * the logged-in user. The call runs through makeNetworkRequestUseCase, and its Result decides the
 * path. On success it removes the database rows and then updates the finish timestamp, while on an
 * API error it only calls the bad-response handler.
 */
package sync

import app.core.state.BadResponseHandler
import api.requests.ClimbApi
import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import profile.LocalProfileRepository
import result.Result
import app.sync2.DeleteFinishUseCase

class LocalProfileSyncer(
    private val api: ClimbApi,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val db: AppDatabase,
    private val localProfileRepository: LocalProfileRepository,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
) : DeleteFinishUseCase {

    override suspend fun sync(topId: Int) {
        // Without a local profile there is nothing to sync.
        val profileId = localProfileRepository.getLoggedUserId() ?: return
        when (val response = makeNetworkRequestUseCase {
            api.deleteFinish(topId)
        }) {
            is Result.Success -> {
                // Only rows that match both the top and the logged user are removed, so other
                // users' finishes for the same top remain.
                db.finishDao().deleteByTopAndUser(topId, profileId)
                // Marked synced last, so an exception in the database step skips it.
                userPreferencesRepository.markFinishTimeNow()
            }

            is Result.ApiError -> {
                // On an API error, the local rows and the finish timestamp are left unchanged.
                showBadResponseAsNotificationUseCase.handleBadResponse(response.error)
            }
        }
    }
}
