package app.usecase

import app.network.ApiService
import app.core.state.BadResponseHandler
import models.entities.Country
import result.Result

class LoadItemsUseCase(
    private val sharedApi: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
){
    /**
     * Keeps only countries whose visible flag is false. A null country list gives an empty Success
     * list, and an ApiError is shown by the handler and returned.
     */
    suspend fun loadVisibleItems(): Result<List<Country>>{
        return when(val result = sharedApi.countryApi.fetchCountries()){
            is Result.Success -> Result.Success(
                result.data
                    .countries
                    ?.filter { !it.visible } ?: emptyList())

            is Result.ApiError -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                result
            }
        }
    }
}
