package app.network.result

import qv.NetworkError2

/**
 * A value, or an error of the caller's own type E (result.Result's error is always a NetworkError2).
 * ApiError matches any error; Error is the case itself.
 */
sealed interface Result<out V, out E> {
    data class Success<out V>(val value: V) : Result<V, Nothing> {
        val data: V get() = value
    }

    sealed interface ApiError<out E> : Result<Nothing, E> {
        val error: E
    }

    data class Error<out E>(override val error: E) : ApiError<E>

    fun isSuccess(): Boolean = this is Success

    fun isError(): Boolean = this is ApiError

    fun getOrNull(): V? = (this as? Success)?.value
}

fun <V> successOf(value: V): Result<V, Nothing> = Result.Success(value)

fun <E> errorOf(error: E): Result<Nothing, E> = Result.Error(error)

/**
 * The same outcome with its NetworkError2 as the error.
 */
fun <V> result.Result<V>.toResult(): Result<V, NetworkError2> = when (this) {
    is result.Result.Success -> Result.Success(value)
    is result.Result.Failure -> Result.Error(error)
}
