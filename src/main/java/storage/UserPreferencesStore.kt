package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import app.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

/**
 * The user's preferences, kept in a proto DataStore. Only one store may be active per file: make it
 * once per process (or cancel the scope of the previous one first).
 */
class UserPreferencesStore(private val dataStore: DataStore<UserPreferences>) {
    val data: Flow<UserPreferences> = dataStore.data

    /**
     * Writes the preferences that block builds from the stored ones; block gets a builder over the
     * current value and the current value itself.
     */
    suspend fun buildAndUpdate(block: (UserPreferences.Builder, UserPreferences) -> Unit) {
        dataStore.updateData { preferences ->
            val builder = preferences.toBuilder()
            block(builder, preferences)
            builder.build()
        }
    }

    companion object {
        const val FILE_NAME = "user_preferences.pb"

        fun create(
            context: Context,
            scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ): UserPreferencesStore =
            UserPreferencesStore(
                DataStoreFactory.create(
                    serializer = UserPreferencesSerializer,
                    scope = scope,
                    produceFile = { context.dataStoreFile(FILE_NAME) },
                )
            )
    }
}
