package app.usecase

import app.network.ApiService
import app.network.Result
import app.core.state.BadResponseHandler

class SyncItemsUseCase(
    private val sharedApi: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
){

    /**
     * The response is stored before Success is returned, so Success means the insert has run. On
     * ApiError nothing is stored.
     */
    suspend fun syncAndStore(id: Int): Result<Unit> = when(val result = sharedApi.uiApi.makeVisible(id)) {
        is Result.Success -> {
            insertUnifiedDtoUseCase(result.data)
            Result.Success(data = Unit)
        }
        is Result.ApiError -> Result.ApiError(data = showBadResponseAsNotificationUseCase.handleBadResponse(result.data))
    }
}
