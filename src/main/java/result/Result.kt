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

/**
 * Success with transform's value, else the same error.
 */
inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Failure -> this
}

/**
 * The result of transform when this succeeded (a call that needs the first one's success), else the same error.
 */
inline fun <T, R> Result<T>.andThen(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(value)
    is Result.Failure -> this
}

/**
 * Hands the error to transform. There is one error type, so the result keeps its error.
 */
inline fun <T> Result<T>.mapError(transform: (NetworkError2) -> Unit): Result<T> {
    if (this is Result.Failure) transform(error)
    return this
}

/**
 * Runs action with the value when this succeeded; returns this.
 */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(value)
    return this
}

/**
 * Runs action with the error when this failed; returns this.
 */
inline fun <T> Result<T>.onFailure(action: (NetworkError2) -> Unit): Result<T> {
    if (this is Result.Failure) action(error)
    return this
}
