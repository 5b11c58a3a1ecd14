package app.feed

import api.requests.ClimbApi
import app.sync2.SyncSource
import app.core.state.BadResponseHandler
import result.Result
import result.success
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.toSharedUnifiedDto
import usecase.InsertUnifiedDtoUseCase

class PageSync(
    private val db: AppDatabase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val api: ClimbApi,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : SyncSource {

    /**
     * Returns success with no network call when the page is cached; otherwise success only after
     * the fetched page has been inserted.
     */
    override suspend fun refreshPage(page: Int): Result<Unit> {
        // A page that is already stored locally is not requested again
        val cachedPage = db.topDao().fetchById(page)
        if (cachedPage != null) return success(Unit)

        return when (val response = makeNetworkRequestUseCase { api.getTop(page) }) {
            is Result.Success -> {
                val dto = response.value.toSharedUnifiedDto()
                insertUnifiedDtoUseCase.execute(dto)
                Result.Success(Unit)
            }

            is Result.ApiError -> {
                // The error body goes to the notification handler here, and the same error goes
                // back to the caller.
                showBadResponseAsNotificationUseCase.handleBadResponse(response.error)
                response
            }
        }
    }
}
