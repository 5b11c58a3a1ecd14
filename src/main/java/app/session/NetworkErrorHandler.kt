/*
 * Maps each domain network error to an ApiError and shows it through the notification bus; because
 * the when is an expression, adding a NetworkError case requires a branch here.
 */
package app.session

import app.core.state.ApiError
import app.core.state.NotificationBus
import ru.welbezo.domain.entity.NetworkError

class NetworkErrorHandler(
    private val notificationInteractor: NotificationBus,
    private val logoutUseCase: LogoutUseCase,
) {

    fun handleError(networkError: NetworkError) {
        val error = when (networkError) {
            is NetworkError.NoConnection -> ApiError.NoConnection
            is NetworkError.UnknownHttpError -> ApiError.HttpError(code = networkError.statusCode)
            NetworkError.ApiDeprecated -> ApiError.ApiDeprecated
            NetworkError.ServerSideError -> ApiError.ServerSideError
            is NetworkError.UnknownNetworkError -> ApiError.UnknownError
            NetworkError.ServiceUnderMaintenance -> ApiError.ApiUnderMaintenance
            // For a suspended account, dismissing the error calls logout on the injected use case.
            NetworkError.AccountSuspended -> ApiError.Dismissible(onDismiss = logoutUseCase::logout)
            is NetworkError.UnreconizableResponse -> ApiError.UnrecognizableResponseError
        }

        notificationInteractor.show(error)
    }
}
