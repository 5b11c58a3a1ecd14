/*
 * Forwards a throwable to the error reporter only when its network error is a coded API error, an
 * incorrect server response or an unknown error.
 */
package app.network

import qv.NetworkError2
import telemetry.ErrorReporter

class ErrorResponseHandler(
    private val errorReporter: ErrorReporter,
) {

    fun reportError(
        badResponse: NetworkError2,
        throwable: Throwable,
    ) {
        // CodedError matches before the broader ApiError branch, so coded API errors are recorded
        // while other API, checked and connection errors are dropped.
        if (badResponse.isFailure) {
            errorReporter.recordException(throwable)
        }
    }

    // Whether the error should be passed on to the error reporter.
    private val NetworkError2.isFailure: Boolean
        get() = when (this) {
            is NetworkError2.ApiError.CodedError,
            NetworkError2.IncorrectServerResponse,
            NetworkError2.UnknownError ->
                true

            is NetworkError2.ApiError,
            is NetworkError2.GotCheckedError,
            is NetworkError2.ConnectionError -> false
        }
}
