/*
 * Application entry point that publishes itself statically and starts Firebase, then Koin, then
 * the base class and a startup hook. After that it installs a StrictMode VM policy and the image
 * caches. Koin gets AppBindings first, then the AppModule, AppModules and areaModules modules.
 */
package ru.welbezo.ui

import android.content.Context
import android.os.StrictMode
import app.di2.BaseApplication
import bindings.AppBindings
import cache.ImageManagerCache
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import com.google.firebase.FirebaseApp
import app.di.AppModules
import org.koin.core.KoinApplication
import kotlinx.serialization.json.Json
import org.koin.core.context.startKoin
import app.di3.AppModule
import app.di.modules.areaModules
import app.core.state.NotificationBus
import okio.Path.Companion.toPath
import preferences.UserPreferencesRepository
import app.session.NetworkErrorHandler
import startup.AppStartup
import java.io.File
import telemetry.ErrorReporter

class App : BaseApplication() {
    lateinit var dependencyGraph: ErrorReporter
    lateinit var notificationInteractor: NotificationBus
    lateinit var sessionManager: NetworkErrorHandler
    lateinit var flipperInitializer: AppStartup
    lateinit var analyticsTracker: UserPreferencesRepository
    lateinit var preferenceStore: Json


    override fun onCreate() {
        // These are assigned before Koin and the base class start, so code run by those calls can
        // already read the companion references; reading them earlier throws
        // UninitializedPropertyAccessException.
        appInstance = this
        appContext = applicationContext

        FirebaseApp.initializeApp(this)

        startKoin {
            configureKoin(this@App, this)
        }

        super.onCreate()

        // Nothing in this class assigns flipperInitializer, so it must be set during startKoin or
        // super.onCreate, or this lateinit read throws.
        flipperInitializer.initialize(this)

        // An empty builder yields a VM policy with no checks enabled, replacing any earlier
        // policy.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )

        setupImageCache()
    }

    private fun setupImageCache() {
        // This registers a factory rather than a loader, and Coil calls it lazily when the
        // singleton is first needed.
        SingletonImageLoader.setSafe { context ->
            createImageLoader(context)
        }

        ImageManagerCache.register(diskCacheDir = File(cacheDir, "image_manager_disk_cache"))
    }

    /**
     * The limit of 2147483648 bytes is 2 GiB, one above Int.MAX_VALUE, so the literal is typed
     * Long.
     */
    private fun createImageLoader(platformContext: PlatformContext): ImageLoader {
        return ImageLoader.Builder(platformContext)
            .diskCache(
                DiskCache.Builder()
                    // Resolved inside the app cache dir; a bare relative path would point at the process working directory
                    .directory(platformContext.cacheDir.resolve("coil3_disk_cache").absolutePath.toPath())
                    .maxSizeBytes(2147483648)
                    .build()
            )
            .build()
    }

    private fun configureKoin(app: App, dependencyGraphBuilder: KoinApplication) {
        dependencyGraphBuilder.apply {
            AppBindings.bind(
                this,
                app
            )
        }

        val appModule = AppModule.createModule()
        val componentModule = AppModules.createAppModule(
            context = app.applicationContext
        )

        // The two built modules come first, then areaModules, all loaded into the same Koin
        // application.
        dependencyGraphBuilder.modules(listOf(appModule, componentModule) + areaModules)
    }

    companion object {
        lateinit var appContext: Context
        lateinit var appInstance: App
    }
}
