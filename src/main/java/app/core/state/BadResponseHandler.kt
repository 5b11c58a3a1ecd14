/*
 * Turns network failures into user-facing error notifications on a background IO coroutine scope.
 * handleBadResponse launches a coroutine that maps the NetworkError2 to an ApiError through
 * mapResponse and passes the result to the notification bus. A null mapping shows nothing. Error
 * maps are flattened into one multi-line message by formatErrors.
 */
package app.core.state

import common.AppScopes
import app.session.LogoutUseCase
import app.resources.resolveString
import kotlinx.coroutines.launch
import qv.MutableErrorMap
import qv.NetworkError2

class BadResponseHandler(
    private val notificationInteractor: NotificationBus,
    private val logoutUseCase: LogoutUseCase,
) {
    /**
     * Created once per handler; each handleBadResponse call launches into it, so the caller
     * returns without waiting for the notification.
     */
    private val scope = AppScopes.createIo()

    private suspend fun mapResponse(error: NetworkError2): ApiError? {
        return when (error) {
            NetworkError2.ConnectionError.SocketTimeout -> ApiError.NoConnectionSocketTimeout
            NetworkError2.ConnectionError.DnsNotResolved -> ApiError.NoConnectionUnknownHost
            NetworkError2.ConnectionError.OtherNoConnectionCase -> ApiError.NoConnection
            // The lambda is passed along, not called here; logout runs only if the receiver of the
            // notification invokes it.
            NetworkError2.ApiError.AccountSuspended -> ApiError.Dismissible { logoutUseCase() }
            NetworkError2.ApiError.ApiDeprecated -> ApiError.ApiDeprecated
            NetworkError2.ApiError.ServerSideError -> ApiError.ServerSideError
            NetworkError2.ApiError.ServiceUnderMaintenance -> ApiError.ApiUnderMaintenance
            is NetworkError2.ApiError.MessageError -> ApiError.MessageError(error.message)
            is NetworkError2.ApiError.ErrorMapError -> {
                // An error map with neither global nor field entries maps to null, so no
                // notification is shown.
                if (error.errorMap.fields.isEmpty() && error.errorMap.global.isEmpty()) {
                    null
                } else {
                    ApiError.MessageError(formatErrors(error.errorMap))
                }
            }

            is NetworkError2.ApiError.CodedError -> ApiError.HttpError(error.code)
            NetworkError2.IncorrectServerResponse -> ApiError.UnrecognizableResponseError
            NetworkError2.UnknownError -> ApiError.UnknownError
            is NetworkError2.GotCheckedError -> {
                // Shadows the outer error, so the message and code below come from the wrapped
                // checked error.
                val error = error.error
                // Localized title for a checked error, loaded from string resources
                val text = resolveString(AppStrings.checkedError)
                ApiError.KeyValueError(
                    text,
                    "${error.message}(code: ${error.code})"
                )
            }
        }
    }

    /**
     * Global messages come first, then one "field: text" line per field message; e.g. global
     * ["Denied"] and fields {email: ["taken"]} give "Denied\nemail: taken".
     */
    private fun formatErrors(errorMap: MutableErrorMap): String {
        val list1 = errorMap.global.map { it.text }
        val list2 = errorMap.fields.flatMap { entry ->
            entry.value.map { "${entry.key}: ${it.text}" }
        }
        return (list1 + list2).joinToString("\n")
    }

    fun handleBadResponse(badResponse: NetworkError2) {
        scope.launch {
            mapResponse(badResponse)?.let { notificationInteractor.show(it) }
        }
    }
}
