package app.session

import app.preferences.UserPreferencesRepository
import feedback.LoadLoggedUserUseCase
import feedback.LoggedUserSync
import result.Result

internal class LoginAnalyticsSync(
    private val userPreferences: UserPreferencesRepository,
    private val loadLoggedUser: LoadLoggedUserUseCase,
    private val syncAnalyticsUser: LocalProfileReporter,
) : LoggedUserSync {

    override suspend fun syncLoggedUser(userId: String): Result<Unit> {
        // Saved before loading and kept even if the load fails.
        userPreferences.setUserId(userId)
        val result = loadLoggedUser.load()
        // The profile is reported only after a successful load.
        if (result.isSuccess()) {
            syncAnalyticsUser.reportProfile()
        }
        return result
    }
}
