package result

import qv.NetworkError2

/**
 * The outcome of a server call: its value, or the NetworkError2 it met. There is one error case;
 * Failure names it for callers that match any error, ApiError is the case itself.
 */
sealed interface Result<out T> {
    data class Success<out T>(val value: T) : Result<T> {
        val data: T get() = value
    }

    sealed interface Failure : Result<Nothing> {
        val error: NetworkError2
    }

    data class ApiError(override val error: NetworkError2) : Failure

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure
}

fun <T> success(value: T): Result<T> = Result.Success(value)

fun failure(error: NetworkError2): Result<Nothing> = Result.ApiError(error)

fun <T> T.asSuccess(): Result<T> = Result.Success(this)

/**
 * Success with every value in order when all succeeded, else the first error.
 */
fun <T> List<Result<T>>.combineResults(): Result<List<T>> {
    val values = ArrayList<T>(size)
    for (result in this) {
        when (result) {
            is Result.Success -> values.add(result.value)
            is Result.Failure -> return result
        }
    }
    return Result.Success(values)
}
