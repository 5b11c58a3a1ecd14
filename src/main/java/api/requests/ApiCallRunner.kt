package api.requests

import app.city.CityApi
import app.network.dto.CreateCityForm
import app.network.dto.NameCheckResult
import qv.NetworkError2
import ru.welbezo.network.common.MakeNetworkRequestUseCase

class ApiCallRunner(
    private val api: CityApi,
    private val makeNetworkRequest: MakeNetworkRequestUseCase,
) {

    /**
     * A failure becomes NameAlreadyExists only for an ErrorMapError with code 102 on "name". Every
     * other failure becomes BadResponse with the original error.
     */
    suspend fun send(form: CreateCityForm) =
        when (
            val r = makeNetworkRequest {
                api.postCity(form)
            }
        ) {
            is w6.a_2.c_2 -> {
                w6.a_2.c_2(r.d())
            }

            is w6.a_2.b_2 -> {
                // This cast throws ClassCastException if the failure payload is not a
                // NetworkError2.
                val backendError = r.d() as NetworkError2

                w6.a_2.b_2(
                    // Error code 102 on the "name" field means the name is already taken.
                    when (backendError) {
                        is NetworkError2.ApiError.ErrorMapError -> {
                            val name = backendError.errorMap.hasError("name", 102)
                            if (name) {
                                NameCheckResult.NameAlreadyExists
                            } else {
                                NameCheckResult.BadResponse(backendError)
                            }
                        }

                        else -> {
                            NameCheckResult.BadResponse(backendError)
                        }
                    },
                )
            }
        }

    /**
     * The result of makeNetworkRequest is returned as is, without the error mapping that send
     * applies.
     */
    suspend fun loadHalls(cityId: Int) = makeNetworkRequest { api.getCities(cityId) }
}
