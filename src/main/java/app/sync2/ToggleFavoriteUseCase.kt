package app.sync2

/**
 * Adds a top to the favourites or removes it from them; app.migration.PreferenceUpdater is the
 * implementation.
 */
interface ToggleFavoriteUseCase {
    suspend fun applyPreferenceChange(preference: Int)
}
