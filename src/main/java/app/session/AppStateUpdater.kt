package app.session

import preferences.UserPreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welbezo.database.AppDatabase

class AppStateUpdater(
    private val database: AppDatabase,
    private val userPreferences: UserPreferencesRepository,
) {

    suspend fun storeIndex(index: Int) {
        withContext(Dispatchers.IO) {
            val dao = database.ratingDao()
            // Ratings of the previous hall are cleared before the new hall is saved, all on the IO
            // dispatcher.
            dao.deleteAll()
            userPreferences.setSelectedHallId(index)
        }
    }

}
