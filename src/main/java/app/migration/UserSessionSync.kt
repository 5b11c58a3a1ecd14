/*
 * Exchanges the signed-in Firebase user's ID token for an app session. fetchIdToken
 * force-refreshes the token on the IO dispatcher and maps a missing user or a failed fetch to a
 * SyncError. syncUserToken posts such errors to the notification bus, sends the token to the
 * backend and stores the token it returns in preferences. It then reloads the logged user and
 * reports the profile. checkUsersExist separately asks the backend whether any users match a
 * token. Backend failures go through the bad-response handler and end as false or Error(Unit).
 */
package app.migration

import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus
import app.network.dto.FbToken
import app.network.result.Result
import app.network.result.errorOf
import app.network.result.successOf
import app.network.result.toResult
import preferences.UserPreferencesRepository
import app.session.LocalProfileReporter
import feedback.LoadLoggedUserUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.auth.FirebaseAuth
import ru.welbezo.network.common.MakeNetworkRequestUseCase

class UserSessionSync(
    private val api: ClimbApi,
    private val loadLoggedUserUseCase: LoadLoggedUserUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val syncAnalyticsUserUseCase: LocalProfileReporter,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val notificationInteractor: NotificationBus,
) {
    enum class SyncError {
        CurrentUserIsNull,
        FailedToGetToken
    }

    /**
     * Gives Success(true) only when the response lists at least one user. A null or empty users
     * list gives Success(false), and a failed request is shown through handleBadResponse and
     * reduced to Error(Unit).
     */
    suspend fun checkUsersExist(idToken: String): Result<Boolean, Unit> {
        val usersResult = when (val response = makeNetworkRequestUseCase { api.getUserByFbToken(idToken) }.toResult()) {
            is Result.Success -> Result.Success(response.value.users?.isNotEmpty() ?: false)
            is Result.Error -> response
        }
        return when (usersResult) {
            is Result.Success -> Result.Success(usersResult.value)
            is Result.Error -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(usersResult.error)
                Result.Error(Unit)
            }
        }
    }

    /**
     * Returns true only when the token fetch, the token post and the logged-user sync all succeed.
     * The first step that fails reports its error, and no later step runs.
     */
    suspend fun syncUserToken(): Boolean {
        val tokenResult = fetchIdToken()

        if (tokenResult.isError()) {
            notificationInteractor.postMessage((tokenResult as Result.Error).error)
        }

        // A missing user or a failed fetch ends here with false, after its SyncError was posted
        // above.
        val fbToken = tokenResult.getOrNull() ?: return false

        return withContext(Dispatchers.IO) {
            val response = makeNetworkRequestUseCase { api.postFbToken(FbToken(fbToken)) }.toResult()
            if (response.isSuccess()) {
                // The backend's token is saved before loadLoggedUserUseCase.sync() is called
                // below.
                userPreferencesRepository.setToken((response as Result.Success).value.token)
            }
            if (response.isError()) {
                showBadResponseAsNotificationUseCase.handleBadResponse((response as Result.Error).error)
            }
            // On an error branch, isSuccess() is false, so the block returns false and skips the
            // user reload and the profile report.
            when (response) {
                is Result.Success -> Unit
                is Result.Error -> return@withContext response.isSuccess()
            }

            val loggedUserResult = loadLoggedUserUseCase.sync().toResult()
            if (loggedUserResult.isSuccess()) {
                syncAnalyticsUserUseCase.reportProfile()
            }
            if (loggedUserResult.isError()) {
                showBadResponseAsNotificationUseCase.handleBadResponse((loggedUserResult as Result.Error).error)
            }
            loggedUserResult.isSuccess()
        }
    }

    /**
     * forceRefresh is true, so every call asks Firebase for a freshly issued token.
     */
    suspend fun fetchIdToken(): Result<String, SyncError> = withContext(Dispatchers.IO) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            try {
                val tokenResult = FirebaseTokenAwaiter.getIdToken(user, forceRefresh = true)
                successOf(tokenResult)
            } catch (throwable: Throwable) {
                // Rethrowing cancellation lets a cancelled coroutine stop here instead of being
                // reported as FailedToGetToken.
                if (throwable is CancellationException) {
                    throw throwable
                }
                errorOf(SyncError.FailedToGetToken)
            }
        } else {
            errorOf(SyncError.CurrentUserIsNull)
        }
    }
}
