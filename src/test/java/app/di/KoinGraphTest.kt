package app.di

import android.app.Application
import app.di.modules.appModule
import app.network.ApiService
import app.network.createNetworkModule
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.UserPreferencesRepository
import org.koin.dsl.module
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter

/** The served Koin started with the app's module files resolves the shared pieces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {

    /**
     * Crashlytics' Firebase component is not registered under Robolectric (no merged manifest), so
     * the telemetry module's FirebaseErrorReporter is overridden by one that records nothing.
     */
    private val reporterStandIn = module {
        single<ErrorReporter> {
            object : ErrorReporter {
                override fun recordException(throwable: Throwable, vararg params: Pair<String, String?>) {}
                override fun log(message: String) {}
                override fun setUserId(id: Int?) {}
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun graphResolvesDatabasePreferencesAndApiService() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(createCoreModule(), appModule(), telemetry.createModule(), createNetworkModule(), reporterStandIn)
        }.koin

        val database = koin.get<AppDatabase>()
        assertSame(database, koin.get<AppDatabase>())
        assertNotNull(database.openHelper.writableDatabase)
        val preferences = koin.get<UserPreferencesRepository>()
        assertSame(preferences, koin.get<UserPreferencesRepository>())
        assertNotNull(koin.get<ApiService>())
        assertNotNull(koin.get<app.deeplink.DeepLinkRouter>())
        database.close()
    }
}
