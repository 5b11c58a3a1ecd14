/*
 * Asks the API to make country id visible. On success, stores the returned value and yields
 * Success(Unit). On ApiError, shows the error and returns it unchanged.
 */
package app.usecase

import app.network.ApiService
import result.Result
import app.core.state.BadResponseHandler
import usecase.InsertUnifiedDtoUseCase

class SyncItemsUseCase(
    private val sharedApi: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
){

    suspend fun syncAndStore(id: Int): Result<Unit> = when(val result = sharedApi.countryApi.makeCountryVisible(id)) {
        is Result.Success -> {
            // The insert finishes before Success is returned.
            insertUnifiedDtoUseCase.execute(result.value)
            Result.Success(Unit)
        }
        is Result.ApiError -> result.also { showBadResponseAsNotificationUseCase.handleBadResponse(result.error) }
    }
}
