/*
 * Maps any throwable from a Retrofit call to a NetworkError2. Serialization failures and I/O
 * failures (split into timeout, DNS and other) get fixed values, while HTTP errors go to
 * ErrorMapper with their status code and error body. Any other throwable becomes UnknownError, and
 * cancellation is rethrown instead of mapped.
 */
package ru.welbezo.network.common

import app.network.ErrorMapper
import qv.NetworkError2
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException

class ConvertRetrofitThrowableToBadResponseUseCase(
    private val convertResponseToBadResponseUseCase: ErrorMapper,
) {
    operator fun invoke(throwable: Throwable): NetworkError2 {
        // Rethrowing lets coroutine cancellation propagate, because on the JVM kotlinx's
        // CancellationException is this same class.
        if (throwable is CancellationException) {
            throw throwable
        }

        return when (throwable) {
            // Сначала ловим ошибки сериализации
            is SerializationException -> NetworkError2.IncorrectServerResponse
            is IOException -> when (throwable) {
                is SocketTimeoutException -> NetworkError2.ConnectionError.SocketTimeout

                is UnknownHostException -> NetworkError2.ConnectionError.DnsNotResolved
                else -> NetworkError2.ConnectionError.OtherNoConnectionCase
            }

            is HttpException -> {
                val code = throwable.code()
                // A missing response or error body becomes an empty string, so the mapper always
                // gets a non-null body.
                val body = throwable.response()?.errorBody()?.string().orEmpty()
                convertResponseToBadResponseUseCase.mapHttpResponse(code, body)
            }

            else -> NetworkError2.UnknownError
        }
    }
}
