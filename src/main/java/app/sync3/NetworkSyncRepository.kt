package app.sync3

import androidx.room.withTransaction
import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.sync2.SyncRepository
import models.entities.TopComment
import errors.NetworkError
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.UnifiedDto
import ru.welbezo.network.components.dto.toSharedUnifiedDto
import result.Result
import time.CurrentTimeProvider
import usecase.InsertUnifiedDtoUseCase

class NetworkSyncRepository(private val api: ClimbApi,
                            private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
                            private val showBadResponseAsNotificationUseCase: BadResponseHandler,
                            private val db: AppDatabase,
                            private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase): SyncRepository {
    /**
     * Creates a comment first and fetches the page only if that succeeds. Either failure shows a
     * notification and returns ApiError(Unit), so callers never get the underlying error.
     */
    override suspend fun refresh(page: Int, query: String) = when(

        val comment = makeNetworkRequestUseCase {
            api.createTopComment(
                TopComment(0, 0, page, CurrentTimeProvider.now(), query)
            )
        }
    ) {
        is Result.ApiError -> showNotification(comment.error)
        is Result.Success<*> -> when(val unifiedDto = makeNetworkRequestUseCase {api.getTopComments(page = page)}) {
            is Result.ApiError -> showNotification(unifiedDto.error)
            is Result.Success<UnifiedDto> -> Result.Success(
                insert(page, unifiedDto.value)
            )

        }
    }

    /**
     * Clearing and inserting share one transaction, so a failed insert leaves the old rows for the
     * page in place.
     */
    private suspend fun insert(page: Int, unifiedDto: UnifiedDto) = db.withTransaction {
        db.commentDao().clearPage(page)
        insertUnifiedDtoUseCase(unifiedDto.toSharedUnifiedDto())
    }

    /**
     * The error goes only to the handler; the returned ApiError carries Unit.
     */
    private fun showNotification(error: NetworkError) =
        (Result.ApiError(Unit)).apply { showBadResponseAsNotificationUseCase.handleBadResponse(error) }
}
