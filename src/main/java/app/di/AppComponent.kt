/*
 * Declares the contract for an app-wide dependency component: each member is a read-only property
 * through which callers obtain a repository, use case, network client, database, session helper or
 * configuration object without knowing how it is built. The interface holds no logic; an
 * implementation decides how each instance is created and how long it lives.
 */
package app.di

import app.config.AppConfig
import app.data.DataService
import app.feedback.FeedbackSyncUseCase
import app.migration.DataSyncRepository
import app.migration.SyncRepository
import preferences.UserPreferencesRepository
import app.session.AppStateUpdater
import usecase.InsertUnifiedDtoUseCase
import app.session.LocalProfileReporter
import app.session.NetworkErrorHandler
import app.session.RussianNameGenerator
import profile.LocalProfileRepository
import app.migration.SectorRepository
import repository.CitiesRepository
import api.requests.ClimbApi
import api.requests.GradeRepository
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import telemetry.AnalyticsTracker

interface AppComponent {
    val dataSyncRepository: DataSyncRepository

    val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
    val syncRepository: SyncRepository
    val gradeRepository: GradeRepository
    val dataService: DataService
    val citiesRepository: CitiesRepository
    val feedbackSyncUseCase: FeedbackSyncUseCase

    val localProfileRepository: LocalProfileRepository

    val userPreferencesRepository: UserPreferencesRepository

    val appStateUpdater: AppStateUpdater
    val networkErrorHandler: NetworkErrorHandler
    val localProfileReporter: LocalProfileReporter
    val russianNameGenerator: RussianNameGenerator

    /**
     * Typed AppConfig despite its name; AppModule.apiConfig builds that type from the api_url
     * string resource with fixed build values.
     */
    val apiConfig: AppConfig

    val climbApi: ClimbApi
    val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
    val database: AppDatabase
    val sectorRepository: SectorRepository

    /** The analytics tracker that createAppModule registers (component.analyticsTracker()). */
    val analyticsTracker: AnalyticsTracker
}
