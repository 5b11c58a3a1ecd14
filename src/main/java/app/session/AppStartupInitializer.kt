/*
 * On startup, switches to the IO dispatcher and runs four steps one after another: filling in
 * top-filter defaults when needed, reporting the local profile, applying migrations, then
 * initializing shared modules.
 */
package app.session

import app.migration.MigrationRunner
import app.shared.InitializeSharedModulesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppStartupInitializer(
    private val migrationInteractor: MigrationRunner,
    private val initializeUserPreferencesRepositoryUseCase: TopFilterCleaner,
    private val syncAnalyticsUserUseCase: LocalProfileReporter,
    private val initializeSharedModulesUseCase: InitializeSharedModulesUseCase,
) {
    private fun syncAnalytics() {
        syncAnalyticsUserUseCase.reportProfile()
    }

    /**
     * Suspends until every step finishes; an exception from any step skips the later ones and
     * reaches the caller.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            initializeUserPreferencesRepositoryUseCase()
            syncAnalytics()

            migrationInteractor.applyMigrations()
            initializeSharedModulesUseCase()
        }
    }
}
