package app.network

import app.network.errors.NetworkError
import telemetry.ErrorReporter

class ErrorResponseHandler(
    private val errorReporter: ErrorReporter,
) {

    fun reportError(
        badResponse: NetworkError,
        throwable: Throwable,
    ) {
        // Only coded API errors, incorrect server responses and unknown errors reach the reporter.
        // Other API errors, checked errors and connection errors are dropped.
        if (badResponse.isFailure) {
            errorReporter.reportError(throwable)
        }
    }

    // Whether the error should be passed on to the error reporter.
    private val NetworkError.isFailure: Boolean
        get() = when (this) {
            is NetworkError.ApiError.CodedError,
            NetworkError.IncorrectServerResponse,
            NetworkError.UnknownError ->
                true

            is NetworkError.ApiError,
            is NetworkError.GotCheckedError,
            is NetworkError.ConnectionError -> false
        }
}
