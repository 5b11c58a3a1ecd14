package app.migration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.UserPreferencesRepository

class PreferenceUpdater(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    suspend fun applyPreferenceChange(preference: Int) {
        // Repository work runs on IO. An already set preference is updated only locally, an unset
        // one remotely.
        withContext(Dispatchers.IO) {
            if (userPreferencesRepository.isPreferenceSet(preference)) {
                userPreferencesRepository.updatePreferenceLocally(preference)
            } else {
                userPreferencesRepository.updatePreferenceRemotely(preference)
            }
        }
    }
}
