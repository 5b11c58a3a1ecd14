package app.di

import androidx.room.Room
import app.serialization.SerializersModuleFactory
import auth2.AuthTokenProvider
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import preferences.UserPreferencesRepository
import preferences.UserPreferencesRepositoryImpl
import ru.welbezo.database.AppDatabase
import storage.UserPreferencesStore

/** File name of the app's Room database. */
const val DATABASE_NAME = "welbezo.db"

/**
 * The shared pieces that createAppModule reads from the Hilt-style AppComponent (database, user
 * preferences) and that the network module asks for (AppConfig, Json, AuthTokenProvider), each
 * built once for the life of the Koin context.
 */
fun createCoreModule(): Module = module {
    // Room finds the hand-written AppDatabase_Impl beside AppDatabase.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, DATABASE_NAME).build() }

    // One DataStore per file and process, so the store is a single.
    single { UserPreferencesStore.create(androidContext()) }
    single<UserPreferencesRepository> { UserPreferencesRepositoryImpl(get()) }
    single { AuthTokenProvider(get()) }

    // The API URL from resources, a blank one fails at startup.
    single { AppModule.apiConfig(androidContext()) }

    // As the Json definition of app/di3: unknown keys ignored, the app's own serializers.
    single {
        Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModuleFactory.createSerializersModule()
        }
    }
}
