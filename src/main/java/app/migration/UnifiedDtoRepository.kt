/*
 * Sends profile updates to the server and stores the UnifiedDto that each call returns through
 * InsertUnifiedDtoUseCase. Both methods run on the IO dispatcher in the same order: request first,
 * then insert, so nothing is stored when the request fails.
 */
package app.migration

import api.requests.ClimbApi
import app.network.dto.UpdateAvatarByProviderRequest
import app.network.dto.UpdateUserNameForm
import kotlinx.coroutines.Dispatchers
import app.network.toNetworkError
import kotlinx.coroutines.withContext
import models.entities.Provider
import ru.welbezo.network.components.dto.UnifiedDto
import usecase.InsertUnifiedDtoUseCase

class UnifiedDtoRepository(
    private val api: ClimbApi,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
) {
    suspend fun saveUnifiedDto(provider: Provider, authToken: String) {
        return withContext(Dispatchers.IO) {
            val dto: UnifiedDto = try {
                api.updateAvatarByProvider(UpdateAvatarByProviderRequest(provider, authToken))
            } catch (throwable: Throwable) {
                throw throwable.toNetworkError()
            }
            insertUnifiedDtoUseCase.insertDto(dto)
        }
    }

    suspend fun fetchUnifiedDto(userName: String) {
        return withContext(Dispatchers.IO) {
            val dto: UnifiedDto = try {
                api.updateUserName(UpdateUserNameForm(name = userName))
            } catch (throwable: Throwable) {
                throw throwable.toNetworkError()
            }
            insertUnifiedDtoUseCase.insertDto(dto)
        }
    }
}
