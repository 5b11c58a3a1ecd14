package app.session

import app.migration.PreferenceFlagUpdater
import preferences.UserPreferencesRepository

class SessionResetter(
    private val userPreferences: UserPreferencesRepository,
    private val authenticationInteractor: PreferenceFlagUpdater,
) {

    fun resetSession(hallId: Int) {
        val userId = userPreferences.getLoggedUserId()
        // Without a stored user id, onboarding is marked complete.
        if (userId == null) {
            authenticationInteractor.markOnboardingComplete()
        }

        // The country and city choices are cleared in every case, before the hall is selected.
        userPreferences.setSelectedCountryId(countryId = null)
        userPreferences.setSelectedCityId(cityId = null)
        userPreferences.setSelectedHallId(hallId = hallId)
    }
}
