/*
 * Records a finish for a top on the server, then stores it locally. The request goes through
 * makeNetworkRequestUseCase. On success the server's returned finish is inserted and the finish
 * timestamp is updated, while on an API error the error goes to the bad-response handler and local
 * data is left alone.
 */
package sync

import app.core.state.BadResponseHandler
import app.network.dto.FinishForm
import app.sync2.AddFinishUseCase
import api.requests.ClimbApi
import models.entities.TopType
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import result.Result
import preferences.UserPreferencesRepository

class UserDataSyncer(
    private val api: ClimbApi,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val db: AppDatabase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val userPreferencesRepository: UserPreferencesRepository
) : AddFinishUseCase {

    override suspend fun sync(topId: Int, type: TopType) {
        when (val response = makeNetworkRequestUseCase {
            // FinishForm carries only the top id and its type, and unlike the deletion path, no
            // logged-in user check happens first.
            api.createFinish(FinishForm(topId, type))
        }) {
            is Result.Success -> {
                // The inserted row is the server's response value, not a row built from topId and
                // type.
                db.finishDao().insert(response.value)
                userPreferencesRepository.markFinishTimeNow()
            }

            is Result.ApiError -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(response.error)
            }
        }
    }
}
