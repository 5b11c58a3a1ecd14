package app.session

import auth.Logout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavigationTarget
import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase

class LogoutUseCase internal constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val db: AppDatabase,
    private val clearTopFilterUseCase: DefaultFilterSetter,
    private val navigation: NavigationTarget,
    private val logoutFirebaseAuthUiUseCase: LogoutFirebaseAuthUiUseCase,
    private val syncAnalyticsUserUseCase: LocalProfileReporter,
) : Logout {
    suspend operator fun invoke() = logout()

    override suspend fun logout() {
        // This runs before the database and preferences are cleared.
        logoutFirebaseAuthUiUseCase()

        withContext(Dispatchers.IO) {
            // Room's clearAllTables must not be called on the main thread.
            db.clearAllTables()
        }

        userPreferencesRepository.clear()
        // Reported once the preferences no longer hold the user, so the reporter drops its id.
        syncAnalyticsUserUseCase.reportProfile()

        clearTopFilterUseCase.setDefaults()

        // Navigation comes last, after every piece of local state has been reset.
        navigation.navigateToLogin()
    }
}
