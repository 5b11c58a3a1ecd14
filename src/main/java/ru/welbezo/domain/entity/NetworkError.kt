/*
 * Sealed set of network failures that can be thrown as Throwables. The connection, parsing and
 * unknown cases wrap the underlying cause. Maintenance, deprecation, server and suspension cases
 * are singletons with no cause. UnknownHttpError also keeps the status code and the response body.
 */
package ru.welbezo.domain.entity

sealed class NetworkError(
    cause: Throwable? = null
) : Throwable(cause) {
    class NoConnection(override val cause: Throwable) : NetworkError(cause)
    class UnreconizableResponse(override val cause: Throwable) : NetworkError(cause)
    object ServiceUnderMaintenance : NetworkError()
    object ApiDeprecated : NetworkError()
    object ServerSideError : NetworkError()
    object AccountSuspended : NetworkError()
    class UnknownHttpError(val statusCode: Int, val body: String?, override val cause: Throwable) : NetworkError(cause)
    class UnknownNetworkError(override val cause: Throwable) : NetworkError(cause)
}
