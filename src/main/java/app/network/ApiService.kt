@file:OptIn(ExperimentalStdlibApi::class)

package app.network

import app.network.dto.VkTokenRequest
import app.network.response.ErrorResponse
import app.network.response.SuccessResponse
import app.result.Result
import app.result.asResult
import app.result.asSuccess
import models.entities.AccountAction
import models.entities.Event
import models.entities.UserAction
import models.state.EmailAuthState
import network.models.v1.EmailAuthData
import network.models.v1.SharedUnifiedDto
import io.m0_2
import io.t0_2
import vi.g0_2
import vi.t_2
import java.nio.ByteBuffer
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Сервис для работы с API сервера
 */
class ApiService(
    private val httpClient: HttpApiClient,
    private val authTokenProvider: AuthTokenProvider
) {

    // API структурированный по группам
    val meApi = MeApi()
    val countryApi = CountryApi()
    val locatedHallsApi = LocatedHallsApi()
    val estimatedGradeApi = EstimatedGradeApi()
    val emailAuthApi = EmailAuthApi()

    // Me API - работа с данными текущего пользователя
    inner class MeApi {
        suspend fun fetchMe(): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
            n(vi.u_2.b.b())
            g0_2.i(i(), "api/v03/me")
            Unit.asSuccess()
            addAuthHeader()
        }
    }

    // Country API - работа со списком стран
    inner class CountryApi {
        suspend fun fetchCountries(): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
            n(vi.u_2.b.b())
            g0_2.i(i(), "api/v02/country")
        }

        suspend fun makeCountryVisible(countryId: Int): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
            n(vi.u_2.b.f())
            // countryId is interpolated straight into the path segment.
            g0_2.i(i(), "api/v01/country/$countryId/make-visible")
            addAuthHeader()
        }
    }

    // Estimated Grade API
    inner class EstimatedGradeApi {
        suspend fun fetchEstimatedGrade(topId: Int): Result<Unit> = httpClient.getUnit {
            n(vi.u_2.b.a())
            g0_2.i(i(), "api/v01/estimated-grade")
            qi.j_2.d(this, "topId", topId)
            addAuthHeader()
        }

        suspend fun saveEstimatedGrade(topId: Int, grade: Int): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
            n(vi.u_2.b.f())
            g0_2.i(i(), "api/v01/estimated-grade")
            // The body keys are snake_case (top_id), while fetchEstimatedGrade sends topId as a
            // camelCase query parameter. Each name must match what the server expects for that
            // call.
            val json = mapOf(
                "top_id" to topId,
                "grade" to grade
            )
            if (json == null) {
                j(wi.b_2.a)
                val bodyType = typeOf<Map<String, Int>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            } else if (json is wi.c_2) {
                j(json)
                k(null)
            } else {
                j(json)
                val bodyType = typeOf<Map<String, Int>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            }
            addAuthHeader()
            addCommonHeaders()
        }
    }

    // Located Halls API - работа с залами
    inner class LocatedHallsApi {
        suspend fun fetchLocatedHalls(): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
            n(vi.u_2.b.b())
            g0_2.i(i(), "api/v01/located-halls")
        }
    }

    // Email Auth API
    inner class EmailAuthApi {
        // Запрос OTP (поддерживает LOGIN и REGISTER)
        suspend fun requestOtp(
            email: String,
            type: AccountAction
        ) = when (val result = httpClient.getApiResponse<Unit> {
            // The outcome is mapped in three ways. A SuccessResponse becomes
            // EmailAuthState.Success, carrying the data and message. An ErrorResponse becomes its
            // error as a result. A Result.Error passes through unchanged.
            n(vi.u_2.b.f())

            // The when is an expression over AccountAction, so it must cover every value. A new
            // action will not compile until it gets an endpoint here. ADD_TO_ACCOUNT throws inside
            // the request block, before any endpoint or body is set.
            val endpoint = when (type) {
                AccountAction.REGISTER -> "api/v01/registerWithOtp"
                AccountAction.LOGIN -> "api/v01/loginWithOtp"
                AccountAction.ADD_TO_ACCOUNT -> throw IllegalStateException("Use requestAddEmail method")
            }

            g0_2.i(i(), endpoint)
            val json = mapOf(
                "email" to email
            )
            if (json == null) {
                j(wi.b_2.a)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            } else if (json is wi.c_2) {
                j(json)
                k(null)
            } else {
                j(json)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            }
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> EmailAuthState.Success(EmailAuthData(response.data, response.message)).asSuccess()
                is ErrorResponse -> response.error.asResult()
            }
            is Result.Error -> result
        }

        // Запрос OTP для добавления email в аккаунт (требует аутентификации)
        suspend fun requestAddEmail(email: String) = when (val result = httpClient.getApiResponse<Unit> {
            n(vi.u_2.b.f())
            g0_2.i(i(), "api/v01/addEmailToAccount")
            // This request carries the auth header, unlike requestOtp, so it depends on a current
            // token from authTokenProvider.
            addAuthHeader()
            val json = mapOf(
                "email" to email
            )
            if (json == null) {
                j(wi.b_2.a)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            } else if (json is wi.c_2) {
                j(json)
                k(null)
            } else {
                j(json)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            }
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> EmailAuthState.Success(EmailAuthData(response.data, response.message)).asSuccess()
                is ErrorResponse -> response.error.asResult()
            }
            is Result.Error -> result
        }

        // Подтверждение OTP (поддерживает LOGIN и REGISTER)
        suspend fun confirmOtp(
            email: String,
            type: AccountAction,
            code: String
        ) = when (val result = httpClient.getApiResponse<String> {
            n(vi.u_2.b.f())

            // The rule is the same as in requestOtp: ADD_TO_ACCOUNT throws instead of picking an
            // endpoint, and callers must use confirmAddEmail for that flow.
            val endpoint = when (type) {
                AccountAction.REGISTER -> "api/v01/registerWithOtp/confirm"
                AccountAction.LOGIN -> "api/v01/loginWithOtp/confirm"
                AccountAction.ADD_TO_ACCOUNT -> throw IllegalStateException("Use confirmAddEmail method")
            }

            g0_2.i(i(), endpoint)
            val json = mapOf(
                "email" to email,
                "code" to code
            )
            if (json == null) {
                j(wi.b_2.a)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            } else if (json is wi.c_2) {
                j(json)
                k(null)
            } else {
                j(json)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            }
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> EmailAuthState.Success(EmailAuthData(response.data, response.message)).asSuccess()
                is ErrorResponse -> response.error.asResult()
            }
            is Result.Error -> result
        }

        // Подтверждение добавления email в аккаунт (требует аутентификации)
        suspend fun confirmAddEmail(email: String, code: String) = when (val result = httpClient.getApiResponse<SharedUnifiedDto> {
            n(vi.u_2.b.f())
            g0_2.i(i(), "api/v01/addEmailToAccount/confirm")
            addAuthHeader()
            val json = mapOf(
                "email" to email,
                "code" to code
            )
            if (json == null) {
                j(wi.b_2.a)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            } else if (json is wi.c_2) {
                j(json)
                k(null)
            } else {
                j(json)
                val bodyType = typeOf<Map<String, String>>()
                k(gj.b_2.c(bodyType.javaType, Map::class, bodyType))
            }
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> EmailAuthState.Success(EmailAuthData(response.data, response.message)).asSuccess()
                is ErrorResponse -> response.error.asResult()
            }
            is Result.Error -> result
        }
    }

    /**
     * This uses the same path and hallId/userId query parameters as postUserAction. It differs in
     * the first call argument and decodes the reply as List<UserAction> instead of Unit.
     */
    suspend fun postUserActionJson(hallId: Int, userId: Int): Result<List<UserAction>> = httpClient.getCustomJson<List<UserAction>> {
        n(vi.u_2.b.b())
        g0_2.i(i(), "api/v01/user-action")
        qi.j_2.d(this, "hallId", hallId)
        qi.j_2.d(this, "userId", userId)
        addAuthHeader()
    }

    suspend fun postIxbeRen(hallId: Int): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
        n(vi.u_2.b.b())
        g0_2.i(i(), "api/v01/hall-ban")
        qi.j_2.d(this, "hallId", hallId)
        addAuthHeader()
    }

    suspend fun deleteIxbeRen(hallId: Int): Result<Unit> = httpClient.getUnit {
        n(vi.u_2.b.a())
        // hallId is interpolated into the path here, while postIxbeRen passes it as a query
        // parameter.
        g0_2.i(i(), "api/v01/hall-ban/$hallId")
        addAuthHeader()
    }

    suspend fun deleteModeratorRole(hallId: Int): Result<Unit> = httpClient.getUnit {
        n(vi.u_2.b.a())
        g0_2.i(i(), "api/v01/moderator-role/$hallId")
        addAuthHeader()
    }

    suspend fun searchUsers(query: String): Result<List<Event>> =
        when (val result = httpClient.getUnifiedDto {
            n(vi.u_2.b.b())
            g0_2.i(i(), "/api/v01/user/search")
            qi.j_2.d(this, "q", query)
        }) {
            is Result.Success -> Result.Success(result.data.sectors ?: emptyList())
            is Result.Error -> result
        }

    suspend fun uploadAvatar(file: t0_2): Result<SharedUnifiedDto> = vn.i_2.g(vn.d1_2.b()) {
        val fileSystem = pp.l_2.b
        val exists = fileSystem.j(file)
        // check throws IllegalStateException with this message when the file is absent, so nothing
        // is read or sent.
        check(exists) { "Specified file not exists: $file" }
        check(fileSystem.l(file).g()) { "Specified file is not file" }
        // The whole file is read into one byte array before the part is built, so its full size is
        // held in memory for the upload.
        val fileBytes = m0_2.c(fileSystem.q(file)).e0()
        val part = wi.d_2.a_2(
            {
                jj.l_2.a(
                    ByteBuffer.wrap(fileBytes, 0, fileBytes.size)
                ) { }
            },
            { },
            vi.m_2().apply {
                // The part is always named "file" with the fixed filename "avatar", whatever the
                // local file is called.
                e(
                    vi.p_2.a.g(),
                    "form-data; name=\"file\"; filename=\"avatar\""
                )
            }.o()
        )

        httpClient.getUnifiedDto {
            n(vi.u_2.b.f())
            g0_2.i(i(), "api/v01/updateAvatar")
            // The auth header is added with the same call addAuthHeader makes, written out
            // directly inside this block.
            qi.j_2.b(this, authTokenProvider.get())
            j(ri.b_2(listOf(part)))
            k(null)
        }
    }

    suspend fun loginWithVk(token: VkTokenRequest): Result<String> = httpClient.getString {
        n(vi.u_2.b.f())
        g0_2.i(i(), "api/v01/token/vk")
        // Only common headers are added; no auth header is sent with this request.
        if (token == null) {
            j(wi.b_2.a)
            val bodyType = typeOf<VkTokenRequest>()
            k(gj.b_2.c(bodyType.javaType, VkTokenRequest::class, bodyType))
        } else if ((token as Any) is wi.c_2) {
            j(token)
            k(null)
        } else {
            j(token)
            val bodyType = typeOf<VkTokenRequest>()
            k(gj.b_2.c(bodyType.javaType, VkTokenRequest::class, bodyType))
        }
        addCommonHeaders()
    }

    suspend fun postUserAction(hallId: Int, userId: Int): Result<Unit> = httpClient.getUnit {
        n(vi.u_2.b.a())
        g0_2.i(i(), "api/v01/user-action")
        qi.j_2.d(this, "hallId", hallId)
        qi.j_2.d(this, "userId", userId)
        addAuthHeader()
    }

    // Завершение прохождения пользователя
    suspend fun finishUser(hallId: Int, userId: Int): Result<Unit> = httpClient.getUnit {
        n(vi.u_2.b.a())
        g0_2.i(i(), "api/v01/user-finish")
        qi.j_2.d(this, "hallId", hallId)
        qi.j_2.d(this, "userId", userId)
        addAuthHeader()
    }

    // Назначение пользователя модератором
    suspend fun postModeratorRole(hallId: Int, userId: Int): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
        n(vi.u_2.b.f())
        g0_2.i(i(), "api/v01/moderator-role")
        addAuthHeader()
        addCommonHeaders()
        // The body keys hall_id and user_id are snake_case, while query-parameter calls use hallId
        // and userId. The map is turned into a vo.k_2 before it is set as the body.
        val json = toJsonObject(
            mapOf(
                "hall_id" to hallId,
                "user_id" to userId
            )
        )
        if (json == null) {
            j(wi.b_2.a)
            val bodyType = typeOf<vo.k_2>()
            k(gj.b_2.c(bodyType.javaType, vo.k_2::class, bodyType))
        } else if ((json as Any) is wi.c_2) {
            j(json)
            k(null)
        } else {
            j(json)
            val bodyType = typeOf<vo.k_2>()
            k(gj.b_2.c(bodyType.javaType, vo.k_2::class, bodyType))
        }
    }

    // Бан пользователя с указанием причины
    suspend fun postIxbeRenWithReason(
        hallId: Int,
        userId: Int,
        reason: String
    ): Result<SharedUnifiedDto> = httpClient.getUnifiedDto {
        n(vi.u_2.b.f())
        g0_2.i(i(), "api/v01/hall-ban")
        addAuthHeader()
        addCommonHeaders()
        // The reason string goes into the JSON body next to the ids. The plain postIxbeRen sends
        // only hallId as a query parameter.
        val json = toJsonObject(
            mapOf(
                "hall_id" to hallId,
                "user_id" to userId,
                "reason" to reason
            )
        )
        if (json == null) {
            j(wi.b_2.a)
            val bodyType = typeOf<vo.k_2>()
            k(gj.b_2.c(bodyType.javaType, vo.k_2::class, bodyType))
        } else if ((json as Any) is wi.c_2) {
            j(json)
            k(null)
        } else {
            j(json)
            val bodyType = typeOf<vo.k_2>()
            k(gj.b_2.c(bodyType.javaType, vo.k_2::class, bodyType))
        }
    }

    /**
     * The token is read from authTokenProvider each time a request block runs, so every call picks
     * up the current token rather than one captured at construction.
     */
    private fun qi.c_2.addAuthHeader() {
        qi.j_2.b(this, authTokenProvider.get())
    }

    private fun qi.c_2.addCommonHeaders() {
        t_2.e(this, vi.c_2.a_2.a.a())
    }
}
