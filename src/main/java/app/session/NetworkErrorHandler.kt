package app.session

import app.core.state.ApiError
import app.core.state.NotificationBus
import app.logout.LogoutUseCase
import ru.welbezo.domain.entity.NetworkError

internal class NetworkErrorHandler(
    private val notificationInteractor: NotificationBus,
    private val logoutUseCase: LogoutUseCase,
) {

    fun handleError(networkError: NetworkError) {
        // Each network error becomes exactly one ApiError, which is then shown.
        val error = when (networkError) {
            is NetworkError.NoConnection -> ApiError.NoConnection
            is NetworkError.UnknownHttpError -> ApiError.HttpError(http = networkError.statusCode)
            NetworkError.ApiDeprecated -> ApiError.Deprecated
            NetworkError.ServerSideError -> ApiError.ServerError
            NetworkError.UnknownNetworkError -> ApiError.UnknownError
            NetworkError.ServiceUnderMaintenance -> ApiError.UnderMaintenance
            // Logout runs only when this notice is dismissed, not here.
            NetworkError.AccountSuspended -> ApiError.Dismissible(onDismiss = logoutUseCase::logout)
            is NetworkError.UnreconizableResponse -> ApiError.UnrecognizableResponse
        }

        notificationInteractor.show(error = error)
    }
}
