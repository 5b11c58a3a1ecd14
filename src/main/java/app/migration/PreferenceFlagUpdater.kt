/*
 * Calls setUserChoosedGuest3(true) on the preferences builder through the repository's update
 * lambda, ignoring its second argument.
 */
package app.migration

import preferences.UserPreferencesRepository

class PreferenceFlagUpdater(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    fun markOnboardingComplete() {
        userPreferencesRepository.update { builder, _ ->
            builder.setUserChoosedGuest3(true)
        }
    }
}
