package app.core.state

/** Represents a typed API error. */
sealed interface ApiError {
    /** An error with a dismiss callback. */
    class Dismissible(val onDismiss: suspend () -> Unit) : ApiError {
    }

    /** An explicit pair of texts. */
    class KeyValueError(
        val first: String? = null,
        val second: String? = null,
    ) : ApiError

    /** The API is deprecated. */
    data object ApiDeprecated : ApiError

    /** The API is under maintenance. */
    data object ApiUnderMaintenance : ApiError

    /** The feature is disabled for guests. */
    data object DisabledForGuests : ApiError

    /** A network connectivity issue with no connection. */
    data object NoConnection : ApiError

    /** The connection failed with a socket timeout. */
    data object NoConnectionSocketTimeout : ApiError

    /** The host could not be resolved. */
    data object NoConnectionUnknownHost : ApiError

    /** A server-side error occurred. */
    data object ServerSideError : ApiError

    /** An unknown error. */
    data object UnknownError : ApiError

    /** An HTTP error with its status code. */
    class HttpError(val code: Int) : ApiError

    /** The response payload could not be understood. */
    data object UnrecognizableResponseError : ApiError

    /** An error with an explicit message. */
    class MessageError(val message: String) : ApiError
}
