package app.migration

import app.sync2.ToggleFavoriteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.UserPreferencesRepository

class PreferenceUpdater(
    private val userPreferencesRepository: UserPreferencesRepository
) : ToggleFavoriteUseCase {
    override suspend fun applyPreferenceChange(preference: Int) {
        // Repository work runs on IO. A favourite top is removed from the favourites, any other
        // top is added.
        withContext(Dispatchers.IO) {
            if (userPreferencesRepository.isFavoriteRoute(preference)) {
                userPreferencesRepository.removeFavoriteRoute(preference)
            } else {
                userPreferencesRepository.addFavoriteRouteIfAbsent(preference)
            }
        }
    }
}
