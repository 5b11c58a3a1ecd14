package app.session

import app.auth.AuthenticationInteractor
import app.preferences.UserPreferencesRepository

internal class SessionResetter(
    private val userPreferences: UserPreferencesRepository,
    private val authenticationInteractor: AuthenticationInteractor,
) {

    fun resetSession(newStoreIndex: Int) {
        val userId = userPreferences.getUserId()
        // Without a stored user id, onboarding is marked complete.
        if (userId == null) {
            authenticationInteractor.markOnboardingComplete()
        }

        // Tokens are cleared in every case, before the store index changes.
        userPreferences.setAccessToken(accessToken = null)
        userPreferences.setRefreshToken(refreshToken = null)
        userPreferences.setStoreIndex(storeIndex = newStoreIndex)
    }
}
