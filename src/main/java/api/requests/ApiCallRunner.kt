package api.requests

import app.city.CityApi
import app.network.dto.CreateCityForm
import result.Result
import ru.welbezo.network.common.MakeNetworkRequestUseCase

class ApiCallRunner(
    private val api: CityApi,
    private val makeNetworkRequest: MakeNetworkRequestUseCase,
) {

    /**
     * A failure is passed on with the server's error as it is: the callers read it as result.Result,
     * and a taken name comes back as the server's field error on "name".
     */
    suspend fun send(form: CreateCityForm) =
        when (
            val r = makeNetworkRequest {
                api.postCity(form)
            }
        ) {
            is Result.Success -> {
                Result.Success(r.value)
            }

            is Result.Failure -> {
                Result.ApiError(r.error)
            }
        }

    /**
     * The result of makeNetworkRequest is returned as is.
     */
    suspend fun loadHalls(cityId: Int) = makeNetworkRequest { api.getCities(cityId) }
}
