/*
 * Turns any Throwable into the domain NetworkError type. Coroutine cancellation is rethrown, not
 * mapped. Existing NetworkError values pass through unchanged, and other errors are classified by
 * their exception type. Retrofit HTTP errors are further split by status code and error body.
 */
package app.network

import retrofit2.HttpException
import kotlinx.serialization.SerializationException
import ru.welbezo.domain.entity.NetworkError
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

/**
 * Branches are tested from the top down and the first match wins.
 */
internal fun Throwable.toNetworkError(): NetworkError =
    when (this) {
        is CancellationException -> throw this
        is NetworkError -> this
        is SerializationException -> NetworkError.UnreconizableResponse(cause = this)
        is IOException -> NetworkError.NoConnection(cause = this)
        is HttpException -> {
            // Null when there is no response or no error body. The body is read once here and
            // reused by the branches below.
            val errorBody = response()?.errorBody()?.string()
            when {
                code() == 422 -> NetworkError.ApiDeprecated
                // A 403 counts as a suspension only when the body is exactly "user-banned". Any
                // other 403 falls through to UnknownHttpError, which keeps the code and the body.
                code() == HttpURLConnection.HTTP_FORBIDDEN && errorBody == "user-banned" -> NetworkError.AccountSuspended
                code() == HttpURLConnection.HTTP_BAD_GATEWAY -> NetworkError.ServiceUnderMaintenance
                code() == HttpURLConnection.HTTP_INTERNAL_ERROR -> NetworkError.ServerSideError
                else -> NetworkError.UnknownHttpError(
                    statusCode = code(),
                    body = errorBody,
                    cause = this,
                )
            }
        }

        else -> NetworkError.UnknownNetworkError(cause = this)
    }

/**
 * [toNetworkError] under the object form some callers use.
 */
object NetworkErrorMapper {
    fun toNetworkError(throwable: Throwable): NetworkError = throwable.toNetworkError()
}
