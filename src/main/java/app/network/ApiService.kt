package app.network

import app.network.dto.VkToken
import auth2.AuthTokenProvider
import app.network.response.ErrorResponse
import app.network.response.SuccessResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.Buffer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import models.entities.AccountAction
import models.entities.User
import models.entities.Event as UserAction
import network.models.v1.CheckedError
import network.models.v1.SharedUnifiedDto
import okio.FileSystem
import okio.Path
import okio.buffer
import qv.NetworkError2
import result.Result
import result.asSuccess

/**
 * Сервис для работы с API сервера
 */
class ApiService internal constructor(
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
        suspend fun fetchMe(): Result<SharedUnifiedDto> = httpClient.requestResult {
            method = HttpMethod.Get
            url.path("api/v03/me")
            Unit.asSuccess()
            addAuthHeader()
        }
    }

    // Country API - работа со списком стран
    inner class CountryApi {
        suspend fun fetchCountries(): Result<SharedUnifiedDto> = httpClient.requestResult {
            method = HttpMethod.Get
            url.path("api/v02/country")
        }

        suspend fun makeCountryVisible(countryId: Int): Result<SharedUnifiedDto> = httpClient.requestResult {
            method = HttpMethod.Post
            // countryId is interpolated straight into the path segment.
            url.path("api/v01/country/$countryId/make-visible")
            addAuthHeader()
        }
    }

    // Estimated Grade API
    inner class EstimatedGradeApi {
        suspend fun deleteEstimatedGrade(topId: Int): Result<Unit> = httpClient.requestOptionalResult {
            method = HttpMethod.Delete
            url.path("api/v01/estimated-grade")
            parameter("topId", topId)
            addAuthHeader()
        }

        suspend fun saveEstimatedGrade(topId: Int, grade: Int): Result<SharedUnifiedDto> = httpClient.requestResult {
            method = HttpMethod.Post
            url.path("api/v01/estimated-grade")
            // The body keys are snake_case (top_id), while deleteEstimatedGrade sends topId as a
            // camelCase query parameter. Each name must match what the server expects for that
            // call.
            val json = mapOf(
                "top_id" to topId,
                "grade" to grade
            )
            setBody(json)
            addAuthHeader()
            addCommonHeaders()
        }
    }

    // Located Halls API - работа с залами
    inner class LocatedHallsApi {
        suspend fun fetchLocatedHalls(): Result<SharedUnifiedDto> = httpClient.requestResult {
            method = HttpMethod.Get
            url.path("api/v01/located-halls")
        }
    }

    // Email Auth API
    inner class EmailAuthApi {
        // Запрос OTP (поддерживает LOGIN и REGISTER)
        suspend fun requestOtp(
            email: String,
            action: AccountAction
        ): Result<Unit> = when (val result = httpClient.getApiResponse<Unit> {
            // The outcome is mapped in three ways. A SuccessResponse becomes Success with its
            // payload. An ErrorResponse becomes a checked error. A Result.ApiError passes through
            // unchanged.
            method = HttpMethod.Post

            // The when is an expression over AccountAction, so it must cover every value. A new
            // action will not compile until it gets an endpoint here. ADD_TO_ACCOUNT throws inside
            // the request block, before any endpoint or body is set.
            val endpoint = when (action) {
                AccountAction.REGISTER -> "api/v01/registerWithOtp"
                AccountAction.LOGIN -> "api/v01/loginWithOtp"
                AccountAction.ADD_TO_ACCOUNT -> throw IllegalStateException("Use requestAddEmail method")
            }

            url.path(endpoint)
            val json = mapOf(
                "email" to email
            )
            setBody(json)
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> (response.payload as Unit).asSuccess()
                is ErrorResponse -> response.asResult()
            }
            is Result.ApiError -> result
        }

        // Запрос OTP для добавления email в аккаунт (требует аутентификации)
        suspend fun requestAddEmail(email: String): Result<Unit> = when (val result = httpClient.getApiResponse<Unit> {
            method = HttpMethod.Post
            url.path("api/v01/addEmailToAccount")
            // This request carries the auth header, unlike requestOtp, so it depends on a current
            // token from authTokenProvider.
            addAuthHeader()
            val json = mapOf(
                "email" to email
            )
            setBody(json)
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> (response.payload as Unit).asSuccess()
                is ErrorResponse -> response.asResult()
            }
            is Result.ApiError -> result
        }

        // Подтверждение OTP (поддерживает LOGIN и REGISTER)
        suspend fun confirmOtp(
            email: String,
            action: AccountAction,
            otp: String
        ): Result<String> = when (val result = httpClient.getApiResponse<String> {
            method = HttpMethod.Post

            // The rule is the same as in requestOtp: ADD_TO_ACCOUNT throws instead of picking an
            // endpoint, and callers must use confirmAddEmail for that flow.
            val endpoint = when (action) {
                AccountAction.REGISTER -> "api/v01/registerWithOtp/confirm"
                AccountAction.LOGIN -> "api/v01/loginWithOtp/confirm"
                AccountAction.ADD_TO_ACCOUNT -> throw IllegalStateException("Use confirmAddEmail method")
            }

            url.path(endpoint)
            val json = mapOf(
                "email" to email,
                "code" to otp
            )
            setBody(json)
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> (response.payload as String).asSuccess()
                is ErrorResponse -> response.asResult()
            }
            is Result.ApiError -> result
        }

        // Подтверждение добавления email в аккаунт (требует аутентификации)
        suspend fun confirmAddEmail(email: String, code: String): Result<SharedUnifiedDto> = when (val result = httpClient.getApiResponse<SharedUnifiedDto> {
            method = HttpMethod.Post
            url.path("api/v01/addEmailToAccount/confirm")
            addAuthHeader()
            val json = mapOf(
                "email" to email,
                "code" to code
            )
            setBody(json)
            addCommonHeaders()
        }) {
            is Result.Success -> when (val response = result.data) {
                is SuccessResponse -> (response.payload as SharedUnifiedDto).asSuccess()
                is ErrorResponse -> response.asResult()
            }
            is Result.ApiError -> result
        }
    }

    /**
     * This uses the same path and hallId/userId query parameters as removeAllActions. It differs in
     * the HTTP method and decodes the reply as List<UserAction> instead of Unit.
     */
    suspend fun getUserEvents(hallId: Int, userId: Int): Result<List<UserAction>> = httpClient.getCustomJson<List<UserAction>> {
        method = HttpMethod.Get
        url.path("api/v01/user-action")
        parameter("hallId", hallId)
        parameter("userId", userId)
        addAuthHeader()
    }

    suspend fun fetchHallBans(hallId: Int): Result<SharedUnifiedDto> = httpClient.requestResult {
        method = HttpMethod.Get
        url.path("api/v01/hall-ban")
        parameter("hallId", hallId)
        addAuthHeader()
    }

    suspend fun deleteHallBan(banId: Int): Result<Unit> = httpClient.requestOptionalResult {
        method = HttpMethod.Delete
        // The ban id is interpolated into the path here, while fetchHallBans passes the hall id as
        // a query parameter.
        url.path("api/v01/hall-ban/$banId")
        addAuthHeader()
    }

    suspend fun deleteModeratorRole(roleId: Int): Result<Unit> = httpClient.requestOptionalResult {
        method = HttpMethod.Delete
        url.path("api/v01/moderator-role/$roleId")
        addAuthHeader()
    }

    suspend fun searchUsers(query: String): Result<List<User>> =
        when (val result = httpClient.requestResult {
            method = HttpMethod.Get
            url.path("/api/v01/user/search")
            parameter("q", query)
        }) {
            is Result.Success -> Result.Success(result.data.users ?: emptyList())
            is Result.ApiError -> result
        }

    suspend fun uploadAvatar(file: Path): Result<SharedUnifiedDto> = withContext(Dispatchers.IO) {
        val fileSystem = FileSystem.SYSTEM
        val exists = fileSystem.exists(file)
        // check throws IllegalStateException with this message when the file is absent, so nothing
        // is read or sent.
        check(exists) { "Specified file not exists: $file" }
        check(fileSystem.metadata(file).isRegularFile) { "Specified file is not file" }
        // The whole file is read into one byte array before the part is built, so its full size is
        // held in memory for the upload.
        val fileBytes = fileSystem.source(file).buffer().use { it.readByteArray() }
        val part = PartData.BinaryItem(
            {
                Buffer().apply { write(fileBytes, 0, fileBytes.size) }
            },
            { },
            Headers.build {
                // The part is always named "file" with the fixed filename "avatar", whatever the
                // local file is called.
                append(
                    HttpHeaders.ContentDisposition,
                    "form-data; name=\"file\"; filename=\"avatar\""
                )
            }
        )

        httpClient.requestResult {
            method = HttpMethod.Post
            url.path("api/v01/updateAvatar")
            // The auth header is added with the same call addAuthHeader makes, written out
            // directly inside this block.
            bearerAuth(authTokenProvider.get())
            setBody(MultiPartFormDataContent(listOf(part)))
        }
    }

    suspend fun loginWithVk(token: VkToken): Result<String> = httpClient.requestRaw {
        method = HttpMethod.Post
        url.path("api/v01/token/vk")
        // Only common headers are added; no auth header is sent with this request.
        setBody(token)
        addCommonHeaders()
    }

    suspend fun removeAllActions(hallId: Int, userId: Int): Result<Unit> = httpClient.requestOptionalResult {
        method = HttpMethod.Delete
        url.path("api/v01/user-action")
        parameter("hallId", hallId)
        parameter("userId", userId)
        addAuthHeader()
    }

    // Завершение прохождения пользователя
    suspend fun removeAllFinishes(hallId: Int, userId: Int): Result<Unit> = httpClient.requestOptionalResult {
        method = HttpMethod.Delete
        url.path("api/v01/user-finish")
        parameter("hallId", hallId)
        parameter("userId", userId)
        addAuthHeader()
    }

    // Назначение пользователя модератором
    suspend fun postModeratorRole(hallId: Int, userId: Int): Result<SharedUnifiedDto> = httpClient.requestResult {
        method = HttpMethod.Post
        url.path("api/v01/moderator-role")
        addAuthHeader()
        addCommonHeaders()
        // The body keys hall_id and user_id are snake_case, while query-parameter calls use hallId
        // and userId. The map is turned into a JsonObject before it is set as the body.
        val json = toJsonObject(
            mapOf(
                "hall_id" to hallId,
                "user_id" to userId
            )
        )
        setBody(json)
    }

    // Бан пользователя с указанием причины
    suspend fun postHallBanWithReason(
        hallId: Int,
        userId: Int,
        reason: String
    ): Result<SharedUnifiedDto> = httpClient.requestResult {
        method = HttpMethod.Post
        url.path("api/v01/hall-ban")
        addAuthHeader()
        addCommonHeaders()
        // The reason string goes into the JSON body next to the ids. The plain fetchHallBans sends
        // only hallId as a query parameter.
        val json = toJsonObject(
            mapOf(
                "hall_id" to hallId,
                "user_id" to userId,
                "reason" to reason
            )
        )
        setBody(json)
    }

    /**
     * The token is read from authTokenProvider each time a request block runs, so every call picks
     * up the current token rather than one captured at construction.
     */
    private fun HttpRequestBuilder.addAuthHeader() {
        bearerAuth(authTokenProvider.get())
    }

    private fun HttpRequestBuilder.addCommonHeaders() {
        contentType(ContentType.Application.Json)
    }

    /**
     * Numbers and strings become JSON primitives, so a map that mixes them can be sent as one body.
     */
    private fun toJsonObject(map: Map<String, Any>): JsonObject =
        JsonObject(
            map.mapValues { (_, value) ->
                when (value) {
                    is Number -> JsonPrimitive(value)
                    else -> JsonPrimitive(value.toString())
                }
            }
        )

    /**
     * A v2 error answer carries the same code and message as a v1 checked error.
     */
    private fun ErrorResponse.asResult(): Result<Nothing> =
        Result.ApiError(NetworkError2.GotCheckedError(CheckedError(code = code, message = message)))
}
