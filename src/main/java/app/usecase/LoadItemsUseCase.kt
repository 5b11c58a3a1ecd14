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
     * list, and an ApiError is shown and passed on.
     */
    suspend fun loadVisibleItems(): Result<List<Country>>{
        return when(val result = sharedApi.countryApi.fetchCountries()){
            is Result.Success -> Result.Success(
                value = result.value
                    .countries
                    ?.filter { !it.visible } ?: emptyList())

            is Result.ApiError -> return result.also {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }
        }
    }
}
