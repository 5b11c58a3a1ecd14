package app.core.state

import app.common.AppScopes
import app.core.logout.LogoutUseCase
import app.resources.resolveString
import kotlinx.coroutines.launch
import qv.MutableErrorMap
import network.errors.NetworkError

class BadResponseHandler(
    private val notificationInteractor: NotificationBus,
    private val logoutUseCase: LogoutUseCase,
) {
    private val scope = AppScopes.createIo()

    private suspend fun mapResponse(error: NetworkError): ApiError? {
        return when (error) {
            NetworkError.ConnectionError.SocketTimeout -> ApiError.NoConnectionTimeout
            NetworkError.ConnectionError.DnsNotResolved -> ApiError.NoConnectionUnknownHost
            NetworkError.ConnectionError.OtherNoConnectionCase -> ApiError.NoConnection
            // logoutUseCase is only captured in the Dismissible callback here; logout runs when
            // that callback is invoked, not during mapping.
            NetworkError.ApiError.AccountSuspended -> ApiError.Dismissible { logoutUseCase() }
            NetworkError.ApiError.ApiDeprecated -> ApiError.Deprecated
            NetworkError.ApiError.ServerSideError -> ApiError.ServerError
            NetworkError.ApiError.ServiceUnderMaintenance -> ApiError.UnderMaintenance
            is NetworkError.ApiError.MessageError -> ApiError.MessageError(error.message)
            is NetworkError.ApiError.ErrorMapError -> {
                // An error map with neither global nor field messages maps to null, so no
                // notification is shown for it.
                if (error.errorMap.fields.isEmpty() && error.errorMap.global.isEmpty()) {
                    null
                } else {
                    ApiError.MessageError(formatErrors(error.errorMap))
                }
            }

            is NetworkError.ApiError.CodedError -> ApiError.HttpError(error.code)
            NetworkError.IncorrectServerResponse -> ApiError.UnrecognizableResponse
            NetworkError.UnknownError -> ApiError.UnknownError
            is NetworkError.GotCheckedError -> {
                // Shadows the outer error; below, error means the inner checked error.
                val error = error.error
                // Localized title for a checked error, loaded from string resources
                val text = resolveString(AppStrings.checkedError)
                ApiError.KeyValueError(
                    text,
                    "${error.errorMessage}(code: ${error.errorCode})"
                )
            }
        }
    }

    /**
     * Global messages come first, then one "key: message" line per field message, e.g. global "A"
     * plus field email ["bad"] gives "A\nemail: bad".
     */
    private fun formatErrors(errorMap: MutableErrorMap): String {
        val list1 = errorMap.global.map { it.message }
        val list2 = errorMap.fields.flatMap { entry ->
            entry.value.map { "${entry.key}: ${it.message}" }
        }
        return (list1 + list2).joinToString("\n")
    }

    fun handleBadResponse(badResponse: NetworkError) {
        scope.launch {
            // Runs on the IO scope, so handleBadResponse returns before mapping or show completes.
            mapResponse(badResponse)?.let { notificationInteractor.show(it) }
        }
    }
}
