/*
 * Runs a suspending request on the IO dispatcher and wraps the outcome as a Result. A returned
 * value becomes Success. Any other throwable is mapped to NetworkError2, reported together with
 * the original exception, and returned as ApiError. Cancellation is rethrown.
 */
package ru.welbezo.network.common

import app.network.ErrorResponseHandler
import result.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakeNetworkRequestUseCase(
    private val convertRetrofitThrowableToBadResponseUseCase: ConvertRetrofitThrowableToBadResponseUseCase,
    private val reportBadResponseUseCase: ErrorResponseHandler,
) {
    suspend operator fun <T> invoke(request: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                Result.Success(request())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val error = convertRetrofitThrowableToBadResponseUseCase(e)
                reportBadResponseUseCase.reportError(error, e)
                Result.ApiError(error)
            }
        }
}
