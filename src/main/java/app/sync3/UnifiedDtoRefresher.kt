/*
 * Deletes a comment on the server and removes the matching local row only if that succeeds. A
 * failed request goes to the BadResponseHandler, and the row stays.
 */
package app.sync3

import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.sync2.DeleteCommentUseCase
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import result.Result

class UnifiedDtoRefresher(private val db: AppDatabase,
                          private val showBadResponseAsNotificationUseCase: BadResponseHandler,
                          private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
                          private val api: ClimbApi): DeleteCommentUseCase {
    override suspend fun refreshPage(page: Int) {
        makeNetworkRequestUseCase {
            api.deleteTopComment(page)
        }.also {
            // The same page value is used as the server id and the local row id.
            when(it) {
                is Result.Success<*> -> db.topCommentDao().deleteById(page)
                is Result.ApiError -> showBadResponseAsNotificationUseCase.handleBadResponse(it.error)
            }
        }
    }
}
