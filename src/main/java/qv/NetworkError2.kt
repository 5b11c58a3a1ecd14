/*
 * Sealed hierarchy sorting network failures into connection problems, API-reported errors,
 * malformed responses, wrapped checked errors and an unknown case, letting callers branch
 * exhaustively with when.
 */
package qv

import network.models.v1.CheckedError

sealed interface NetworkError2 {
    sealed interface ConnectionError : NetworkError2 {
        /** socket timeout exception */
        data object SocketTimeout : ConnectionError

        /** when for example network is not resolved */
        data object OtherNoConnectionCase : ConnectionError

        /** when hostname is abracadabra */
        data object DnsNotResolved : ConnectionError
    }

    sealed interface ApiError : NetworkError2 {
        /**
         * Keeps its message private, so outside code can read only the numeric code.
         */
        class CodedError(
            val code: Int,
            private val message: String?
        ) : ApiError

        class MessageError(val message: String) : ApiError
        data object ServerSideError : ApiError

        /**
         * Carries the global and per-field form errors for the caller to consume.
         */
        class ErrorMapError(val errorMap: MutableErrorMap) : ApiError
        data object AccountSuspended : ApiError
        data object ApiDeprecated : ApiError
        data object ServiceUnderMaintenance : ApiError
    }

    data object IncorrectServerResponse : NetworkError2

    data class GotCheckedError(val error: CheckedError) : NetworkError2

    data object UnknownError : NetworkError2
}
