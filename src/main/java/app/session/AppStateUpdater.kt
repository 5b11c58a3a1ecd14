package app.session

import app.preferences.UserPreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welbezo.database.AppDatabase

internal class AppStateUpdater(
    private val database: AppDatabase,
    private val userPreferences: UserPreferencesRepository,
) {

    suspend fun storeIndex(index: Int) {
        withContext(Dispatchers.IO) {
            val dao = database.entriesDao()
            // Entries are cleared before the new index is saved, all on the IO dispatcher.
            dao.clearEntries()
            userPreferences.setStoreIndex(index)
        }
    }

}
