/*
 * Stores an auth token, then syncs the logged user, and reports the profile to the error reporter
 * only when that sync succeeds.
 */
package app.session

import preferences.UserPreferencesRepository
import feedback.LoadLoggedUserUseCase
import feedback.SetAuthTokenUseCase
import result.Result

internal class LoginAnalyticsSync(
    private val userPreferences: UserPreferencesRepository,
    private val loadLoggedUser: LoadLoggedUserUseCase,
    private val syncAnalyticsUser: LocalProfileReporter,
) : SetAuthTokenUseCase {

    override suspend fun syncLoggedUser(token: String): Result<Unit> {
        userPreferences.setToken(token)
        val result = loadLoggedUser.sync()
        if (result.isSuccess) {
            syncAnalyticsUser.reportProfile()
        }
        // The sync result is returned unchanged, whether or not reporting ran.
        return result
    }
}
