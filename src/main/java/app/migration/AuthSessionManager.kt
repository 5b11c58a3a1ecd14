/*
 * Keeps a token supplied through setToken and uses it in two network flows. One checks whether any
 * user is bound to the token. The other exchanges the token for an app token, stores that token,
 * loads the logged user and then reports the profile. setToken must be called first, because both
 * flows fail through checkNotNull while the token is null. refreshToken runs on the IO dispatcher
 * and passes a login failure through unchanged, skipping the later steps.
 */
package app.migration

import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.network.ApiService
import app.network.dto.VkToken
import app.session.LocalProfileReporter
import feedback.LoadLoggedUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.UserPreferencesRepository
import result.Result
import result.Result.Failure
import result.Result.Success
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.UnifiedDto

class AuthSessionManager(
    private val api: ClimbApi,
    private val sharedApi: ApiService,
    private val loadLoggedUserUseCase: LoadLoggedUserUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val syncAnalyticsUserUseCase: LocalProfileReporter,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) {
    private var token: String? = null

    // Succeeds with true when any user is bound to the stored token
    suspend fun hasUsers(): Result<Boolean> {
        val token = checkNotNull(this.token)
        val result = makeNetworkRequestUseCase {
            api.getUserByVkToken(token = token)
        }
        // A null users list counts as false, and so does an empty one.
        return when (result) {
            is Success<*> -> Success((result.data as UnifiedDto).users?.isNotEmpty() == true)
            is Failure -> result
        }
    }

    suspend fun refreshToken(): Result<*> {
        val token = checkNotNull(this.token)
        return withContext(Dispatchers.IO) {
            var response: Result<*> = sharedApi.loginWithVk(VkToken(token))

            if (response.isSuccess) {
                // The login payload is cast to String and saved as the app token before the user
                // sync starts.
                userPreferencesRepository.setToken((response as Success<*>).data as String)
            }
            // The user sync runs only after a successful login, so a login failure is returned as
            // it is.
            response = when (response) {
                is Success<*> -> loadLoggedUserUseCase.sync()
                is Failure -> response
            }
            if (response.isSuccess) {
                syncAnalyticsUserUseCase.reportProfile()
            }

            if (response.isFailure) {
                // Failures from either step are shown as a notification and still returned.
                showBadResponseAsNotificationUseCase.handleBadResponse((response as Failure).error)
            }

            // On success this returns the result of the user sync, not the token returned by
            // login.
            response
        }
    }

    fun setToken(token: String) {
        this.token = token
    }
}
