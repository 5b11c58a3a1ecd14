package app.usecase

import app.network.ApiService
import app.core.state.BadResponseHandler
import models.entities.Country
import app.network.Result

class LoadItemsUseCase(
    private val sharedApi: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
){
    /**
     * Keeps only countries whose visible flag is false. A null country list gives an empty Success
     * list, and an ApiError carries the handler's result.
     */
    suspend fun loadVisibleItems(): Result<List<Country>>{
        return when(val result = sharedApi.uiApi.fetchCountries()){
            is Result.Success -> Result.Success(
                data = result.data
                    .countries
                    ?.filter { !it.visible } ?: emptyList())

            is Result.ApiError -> return Result.ApiError(
                data = showBadResponseAsNotificationUseCase.handleBadResponse(result.data)
            )
        }
    }
}
