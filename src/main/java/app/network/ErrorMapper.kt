/*
 * Turns HTTP status codes with their bodies, and thrown exceptions, into NetworkError2 values. For
 * responses, the first matching status-and-body rule wins, and anything unmatched becomes a
 * CodedError that keeps the status and body. For exceptions, serialization failures, socket and
 * connect timeouts, other I/O failures and everything else map to separate errors.
 */
package app.network

import qv.MutableErrorMap
import qv.NetworkError2
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import telemetry.ErrorReporter

class ErrorMapper(
    private val json: Json,
    private val errorReporter: ErrorReporter
) {

    /**
     * The body checks matter: a 400 with a blank body falls through to CodedError(400, ""). A 403
     * whose body is not exactly "user-banned" also becomes a CodedError.
     */
    fun mapHttpResponse(status: Int, body: String): NetworkError2 =
        when {
            status == 400 && body.isNotBlank() -> NetworkError2.ApiError.MessageError(body)

            // A 409 body must decode as a MutableErrorMap. If decoding fails, the exception is
            // reported together with the raw body and the response counts as
            // IncorrectServerResponse.
            status == 409 && body.isNotBlank() -> {
                try {
                    NetworkError2.ApiError.ErrorMapError(
                        json.decodeFromString<MutableErrorMap>(body)
                    )
                } catch (e: SerializationException) {
                    errorReporter.recordException(e, "json" to body)
                    NetworkError2.IncorrectServerResponse
                }
            }
            (status == 403 && body == "user-banned") -> NetworkError2.ApiError.AccountSuspended
            status == 422 -> NetworkError2.ApiError.ApiDeprecated
            (status == 502) -> NetworkError2.ApiError.ServiceUnderMaintenance
            status == 500 -> NetworkError2.ApiError.ServerSideError
            else -> NetworkError2.ApiError.CodedError(status, body)
        }

    fun mapThrowable(throwable: Throwable): NetworkError2 {
        // Cancellation must propagate instead of being mapped to an error
        if (throwable is CancellationException) throw throwable
        return when(throwable) {
            is SerializationException -> {
                NetworkError2.IncorrectServerResponse
            }

            is IOException -> {
                // Both connect and socket timeouts give SocketTimeout. Any other IOException
                // counts as having no connection.
                when (throwable) {
                    is SocketTimeoutException -> NetworkError2.ConnectionError.SocketTimeout
                    is ConnectTimeoutException -> NetworkError2.ConnectionError.SocketTimeout
                    else -> NetworkError2.ConnectionError.OtherNoConnectionCase
                }
            }

            else -> NetworkError2.UnknownError
        }
    }

}
