/*
 * Sends HTTPS requests to the configured API host through one Ktor client and returns every
 * outcome as a Result. Each public request method hands performRequest a request block and a body
 * handler. performRequest sets the protocol, host and Accept-Language header, applies the caller's
 * block last, and runs the handler only for a 2xx status. Non-2xx responses and any thrown error
 * go through ErrorMapper into a failure. The handlers differ only in how they decode the body
 * text: a raw string, a v1 unified DTO or checked error, an optional checked error, or a
 * deserializer the caller supplies.
 */
package app.network

import network.models.v1.ApiResponseV1
import network.models.v1.CheckedError
import network.models.v1.SharedUnifiedDto
import qv.NetworkError2
import app.config.AppConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResponse
import app.network.response.ApiResponseSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import app.common.getSystemLanguageTags
import result.Result
import result.failure
import result.success

internal class HttpApiClient(
    private val appConfig: AppConfig,
    private val convertResponseToBadResponseUseCase: ErrorMapper,
    private val jsonParser: Json,
    private val httpEngineConfigurator: HttpEngineConfigurator,
) {
    // Host of the API; every request is sent over HTTPS to it.
    private val apiRoot = appConfig.apiUrl.substringAfter("https://").also {
        check(it.isNotBlank()) { "Empty apiRoot value" }
    }

    /**
     * Built once per instance and reused for every request; NetworkModule registers this class
     * with singleOf, so the Koin graph shares one client.
     */
    private val httpClient: HttpClient = HttpClient {
        configureHttpClient()
    }

    private fun HttpClientConfig<*>.configureHttpClient() {
        engine {
            // Engine setup is left to the injected configurator, which AppConfigModule supplies as
            // FlipperConfigurer.
            httpEngineConfigurator.configure(this)
        }

        install(UserAgent) {
            configureUserAgent()
        }

        install(ContentNegotiation) {
            configureJsonSerialization()
        }

        install(Logging) {
            configureLogging()
        }
    }

    private fun UserAgentConfig.configureUserAgent() {
        // With platform id "android", version "1.2.0" and build 45, the agent is
        // "exampleapp-android/1.2.0-45".
        agent = "exampleapp-${appConfig.platform.id}/${appConfig.buildVersion}-${appConfig.buildNumber}"
    }

    private fun ContentNegotiationConfig.configureJsonSerialization() {
        // The same Json instance also decodes bodies by hand in the handlers below, so both paths
        // share one set of settings.
        json(jsonParser)
    }

    private fun LoggingConfig.configureLogging() {
        logger = Logger.DEFAULT
        // Logs headers and bodies of every request in debug builds only.
        level = if (appConfig.debug) LogLevel.ALL else LogLevel.NONE
    }

    private suspend fun <T> performRequest(
        request: HttpRequestBuilder.() -> Unit,
        handler: suspend (HttpResponse) -> Result<T>
    ): Result<T> = withContext(Dispatchers.IO) {
        // Any throw from sending, the handler or decoding becomes a failed Result, so callers get
        // no exception.
        try {
            // The caller's block is applied last, so it can replace the protocol or host and adds
            // the path, method and body.
            val httpRequest: HttpRequestBuilder = HttpRequestBuilder()
                .apply { url.protocol = URLProtocol.HTTPS }
                .apply { url.host = apiRoot }
                .apply {
                    // Tags ["en-US", "de"] give the value "en-US, de".
                    header(
                        HttpHeaders.AcceptLanguage, getSystemLanguageTags()
                            .joinToString(separator = ", ")
                    )
                }
                .apply(block = request)

            val httpResponse: HttpResponse = httpClient.request(httpRequest)

            // For a non-2xx status the handler is skipped. The body text and status code are
            // turned into a NetworkError2 instead.
            if (httpResponse.status.isSuccess()) {
                handler(httpResponse)
            } else {
                val bad = convertResponseToBadResponseUseCase.mapHttpResponse(
                    status = httpResponse.status.value,
                    body = httpResponse.bodyAsText()
                )
                failure(bad)
            }

        } catch (t: Throwable) {
            // The stack trace is printed only in debug builds; the error becomes a failure in both
            // cases.
            if (appConfig.debug) t.printStackTrace()

            val bad = convertResponseToBadResponseUseCase.mapThrowable(t)
            failure(bad)
        }
    }

    suspend fun requestRaw(request: HttpRequestBuilder.() -> Unit): Result<String> =
        performRequest(request) {
            val json = it.bodyAsText()
            success(json)
        }

    suspend fun requestResult(request: HttpRequestBuilder.() -> Unit): Result<SharedUnifiedDto> =
        performRequest(request) {
            val json = it.bodyAsText()
            // The when below covers CheckedError and SharedUnifiedDto with no else branch, so
            // these are the only subtypes of ApiResponseV1. A body that fails to decode throws,
            // and performRequest maps the error with mapThrowable.
            val apiResponse: ApiResponseV1 = jsonParser.decodeFromString(json)
            when (apiResponse) {
                is CheckedError -> failure(
                    NetworkError2.GotCheckedError(
                        error = apiResponse,
                    )
                )
                is SharedUnifiedDto -> success(apiResponse)
            }
        }

    // An empty body means success; otherwise the body carries a checked error.
    suspend fun requestOptionalResult(request: HttpRequestBuilder.() -> Unit): Result<Unit> =
        performRequest(request) {
            val json = it.bodyAsText()
            // Only a body of zero length counts as success. A whitespace-only body is still
            // decoded, fails, and becomes a mapped failure.
            if (json.isNotEmpty()) {
                val apiResponse: CheckedError = jsonParser.decodeFromString(json)
                failure(NetworkError2.GotCheckedError(error = apiResponse))
            } else {
                success(Unit)
            }
        }

    // The body is decoded as T with its own serializer.
    suspend inline fun <reified T> getCustomJson(noinline request: HttpRequestBuilder.() -> Unit): Result<T> =
        requestJson(serializer<T>(), request)

    // The body is a v2 envelope: "success" with a T payload, or "error".
    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T> getApiResponse(noinline request: HttpRequestBuilder.() -> Unit): Result<ApiResponse<*>> =
        requestJson(ApiResponseSerializer(serializer<T>() as KSerializer<Any?>), request)

    /**
     * Public because the inline reified helpers above are expanded at their call sites and cannot
     * call private members.
     */
    suspend fun <T> requestJson(
        deserializer: DeserializationStrategy<T>,
        request: HttpRequestBuilder.() -> Unit,
    ): Result<T> =
        performRequest(request) {
            val json = it.bodyAsText()
            success(jsonParser.decodeFromString(deserializer, json))
        }
}
