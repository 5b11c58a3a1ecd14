/*
 * Posts a new comment for a page, then reloads that page's comments and replaces the local copy.
 * refresh chains the two requests through makeNetworkRequestUseCase. If the create call fails, its
 * error is passed to the BadResponseHandler and returned, and the fetch does not run. A failed
 * fetch is handled the same way. A successful fetch is written by insert inside one database
 * transaction.
 */
package app.sync3

import androidx.room.withTransaction
import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.sync2.CreateCommentUseCase
import models.entities.TopComment
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.UnifiedDto
import kotlinx.datetime.Clock
import qv.NetworkError2
import result.Result
import usecase.InsertUnifiedDtoUseCase

class NetworkSyncRepository(private val api: ClimbApi,
                            private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
                            private val showBadResponseAsNotificationUseCase: BadResponseHandler,
                            private val db: AppDatabase,
                            private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase): CreateCommentUseCase {
    /**
     * Creates a comment first and fetches the page only if that succeeds. Either failure shows a
     * notification and is returned.
     */
    override suspend fun refresh(page: Int, query: String) = when(

        val comment = makeNetworkRequestUseCase {
            // The request carries the page number, the query text and the current time from
            // Clock.System.
            api.createTopComment(
                TopComment(0, 0, page, Clock.System.now(), query)
            )
        }
    ) {
        is Result.ApiError -> showNotification(comment.error)
        is Result.Success<*> -> when(val unifiedDto = makeNetworkRequestUseCase {api.getTopComments(topId = page)}) {
            is Result.ApiError -> showNotification(unifiedDto.error)
            is Result.Success<UnifiedDto> -> Result.Success(
                insert(page, unifiedDto.value)
            )

        }
    }

    /**
     * Because of withTransaction, an exception in insertDto rolls back the delete, so the page
     * keeps its old comments.
     */
    private suspend fun insert(page: Int, unifiedDto: UnifiedDto) = db.withTransaction {
        // Rows for this top id are cleared first, so comments that are missing from the fetched
        // dto do not stay in the database.
        db.topCommentDao().deleteByTopId(page)
        insertUnifiedDtoUseCase.insertDto(unifiedDto)
    }

    /**
     * The error goes to the handler and is returned as it is.
     */
    private fun showNotification(error: NetworkError2) =
        (Result.ApiError(error)).apply { showBadResponseAsNotificationUseCase.handleBadResponse(error) }
}
