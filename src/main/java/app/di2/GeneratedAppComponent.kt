/*
 * Builds the app's shared services on demand as a chain of Kotlin lazy properties. The context
 * comes from the Hilt application module, and the Room database and the Retrofit client sit at the
 * root, with the API services, the network-request use case and the repositories layered on top of
 * them. Objects owned by the Koin graph are fetched from the global Koin instance when a lazy
 * property is first built, so Koin must be started before any such property is read. The Builder
 * must receive the application module before build(), and initialize(app) fills App's fields from
 * these properties and from Koin.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import api.requests.ApiCallRunner
import api.requests.ClimbApi
import api.requests.GradeRepository
import app.city.CityApi
import app.config.AppConfig
import app.di.AppComponent
import app.di.AppModule
import app.di.DATABASE_NAME
import app.migration.DataSyncRepository
import app.migration.PhotoInteractor
import app.migration.SectorRepository
import app.migration.SyncRepository
import app.network2.ApiModule
import app.session.AppStateUpdater
import usecase.InsertUnifiedDtoUseCase
import app.session.InsertUnifiedDtoUseCase as InsertUnifiedDtoUseCaseImpl
import app.session.LocalProfileReporter
import app.session.NetworkErrorHandler
import app.session.RussianNameGenerator
import app.data.DataService
import app.data.LocalityRepositoryImpl
import app.feedback.FeedbackSyncUseCase
import app.session.DataServiceImpl
import app.session.FeedbackSyncUseCaseImpl
import app.data.UserSessionRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import preferences.UserPreferencesRepository
import preferences.UserPreferencesRepositoryImpl
import profile.LocalProfileRepository
import repository.CitiesRepository
import retrofit2.Retrofit
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.ConvertRetrofitThrowableToBadResponseUseCase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.ui.App
import startup.AppStartup
import storage.UserPreferencesStore
import telemetry.AnalyticsTracker
import telemetry.FirebaseAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application's singleton component, in the place of the one Hilt generates for App: built
 * once by BaseApplication, it owns the shared singletons that the Koin graph reads through the
 * AppComponent entry point (app/di/AppModules.kt), each made on first use, and it injects App's
 * fields (AppSetters). What the Koin graph defines by itself (Json, NotificationBus, ErrorReporter,
 * BadResponseHandler, the network module's handlers) is taken from Koin, as app/di/KoinLookup.kt
 * does, so no definition asks for itself.
 */
class GeneratedAppComponent private constructor(
    private val applicationModule: ApplicationContextModule,
) : AppComponent, AppInitializer, GeneratedComponent {

    /**
     * Not cached: each read asks the Hilt factory again for the context held by applicationModule.
     */
    private val context: Context
        get() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule)

    /**
     * Looked up on every read. GlobalContext.get() throws IllegalStateException when Koin has not
     * been started, so every lazy that calls koin.get() depends on startup order.
     */
    private val koin: Koin
        get() = GlobalContext.get()

    /**
     * One AppStartup is shared by the HTTP client behind retrofit and by App through setFactory,
     * so both hold the same instance.
     */
    private val appStartup by lazy { AppStartup() }

    /**
     * Kotlin's default lazy is synchronized, so even concurrent first reads open a single Room
     * database, and every repository below receives that same instance.
     */
    override val database: AppDatabase by lazy {
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
    }

    /**
     * The HTTP client and several repositories read this, so it is created on the first of those
     * reads.
     */
    override val userPreferencesRepository: UserPreferencesRepository by lazy {
        UserPreferencesRepositoryImpl(UserPreferencesStore.create(context))
    }

    /**
     * Read by retrofit, so it is built there if nothing has read it first.
     */
    override val apiConfig: AppConfig by lazy { AppModule.apiConfig(context) }

    /**
     * Built on the first read of climbApi or cityApi. It pulls in the HTTP client (which needs
     * userPreferencesRepository and appStartup), apiConfig and Koin's Json, so that first read
     * builds the whole chain.
     */
    private val retrofit: Retrofit by lazy {
        ApiModule().provideRetrofit(
            AppModule.httpClient(context, userPreferencesRepository, appStartup),
            apiConfig,
            koin.get<Json>(),
        )
    }

    override val climbApi: ClimbApi by lazy { ApiModule().provideClimbApi(retrofit) }

    /**
     * Both API services come from the same Retrofit instance and so share its client and
     * converter.
     */
    private val cityApi: CityApi by lazy { ApiModule().provideCityApi(retrofit) }

    /**
     * Its two Koin dependencies are resolved once, at first read, and then kept inside this cached
     * object.
     */
    override val makeNetworkRequestUseCase: MakeNetworkRequestUseCase by lazy {
        MakeNetworkRequestUseCase(ConvertRetrofitThrowableToBadResponseUseCase(koin.get()), koin.get())
    }

    /**
     * The database-backed implementation is passed through AppModule.insertUnifiedDtoUseCase, and
     * the result of that call is what gets exposed.
     */
    override val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase by lazy {
        AppModule.insertUnifiedDtoUseCase(InsertUnifiedDtoUseCaseImpl(database))
    }

    /**
     * Shares the database and preferences instances above, so reading it builds both if they do
     * not exist yet.
     */
    override val localProfileRepository: LocalProfileRepository by lazy {
        UserSessionRepository(database, userPreferencesRepository)
    }

    /**
     * Built from the same database, climbApi and request use case as the other repositories, plus
     * one object resolved from Koin at first read.
     */
    override val dataSyncRepository: DataSyncRepository by lazy {
        DataSyncRepository(database, climbApi, insertUnifiedDtoUseCase, makeNetworkRequestUseCase, koin.get())
    }

    /**
     * A new PhotoInteractor is created here and held only by this SyncRepository; no other
     * property receives it.
     */
    override val syncRepository: SyncRepository by lazy {
        SyncRepository(
            database, climbApi, userPreferencesRepository, localProfileRepository,
            PhotoInteractor(context, climbApi, database, makeNetworkRequestUseCase),
            makeNetworkRequestUseCase, koin.get(), insertUnifiedDtoUseCase,
        )
    }

    override val gradeRepository: GradeRepository by lazy { GradeRepository(climbApi, makeNetworkRequestUseCase) }

    /**
     * ApiCallRunner pairs the city API with the network-request use case, so reading
     * citiesRepository also builds Retrofit.
     */
    override val citiesRepository: CitiesRepository by lazy {
        LocalityRepositoryImpl(ApiCallRunner(cityApi, makeNetworkRequestUseCase), database)
    }

    override val appStateUpdater: AppStateUpdater by lazy { AppStateUpdater(database, userPreferencesRepository) }

    override val networkErrorHandler: NetworkErrorHandler by lazy { NetworkErrorHandler(koin.get(), koin.get()) }

    override val localProfileReporter: LocalProfileReporter by lazy {
        LocalProfileReporter(localProfileRepository, koin.get())
    }

    /**
     * DataServiceImpl is passed through AppModule.dataService, and no other property here reads
     * dataService.
     */
    override val dataService: DataService by lazy { AppModule.dataService(DataServiceImpl()) }

    override val feedbackSyncUseCase: FeedbackSyncUseCase by lazy { AppModule.feedbackSyncUseCase(FeedbackSyncUseCaseImpl()) }

    /**
     * FirebaseAnalytics.getInstance is called with the application context only when
     * analyticsTracker is first read.
     */
    override val analyticsTracker: AnalyticsTracker by lazy {
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context))
    }

    override val russianNameGenerator: RussianNameGenerator by lazy { RussianNameGenerator(context) }

    /**
     * Depends on dataSyncRepository, so its first read also builds that repository, the database
     * and the Retrofit chain if they do not exist yet.
     */
    override val sectorRepository: SectorRepository by lazy {
        SectorRepository(
            context, database, climbApi, dataSyncRepository, koin.get(), makeNetworkRequestUseCase,
            koin.get(), insertUnifiedDtoUseCase,
        )
    }

    /** App's members injector: its fields, each set once from here or from the Koin graph. */
    override fun initialize(app: App) {
        // Reading networkErrorHandler and userPreferencesRepository below builds those lazies if
        // nothing has read them yet. Each koin.get() here also requires Koin to be started before
        // initialize is called.
        AppSetters.setClock(app, koin.get())
        AppSetters.setFactory(app, appStartup)
        AppSetters.setWindow(app, koin.get<Json>())
        AppSetters.setDispatcher(app, koin.get())
        AppSetters.setEventBus(app, networkErrorHandler)
        AppSetters.setViewModel(app, userPreferencesRepository)
    }

    /**
     * The only way to create the component, since its constructor is private.
     */
    class Builder {
        /**
         * Stays null until applicationModule(...) is called, and a second call replaces the
         * earlier value.
         */
        private var applicationModule: ApplicationContextModule? = null

        /**
         * Returns this builder so the call can be chained into build().
         */
        fun applicationModule(applicationModule: ApplicationContextModule): Builder {
            this.applicationModule = applicationModule
            return this
        }

        /**
         * checkNotNull throws IllegalStateException if applicationModule(...) was never called.
         * Each build() creates a new component with its own lazies, so a second component would
         * open its own database.
         */
        fun build(): GeneratedAppComponent = GeneratedAppComponent(checkNotNull(applicationModule))
    }

    companion object {
        /**
         * Lets Java callers write GeneratedAppComponent.builder() without going through Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
