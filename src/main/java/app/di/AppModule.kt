/*
 * Supplies factory functions and bindings for a dependency graph: Android system objects, a Json
 * instance extended with extra serializers, a configured OkHttpClient, Firebase handles and app
 * configuration. On the network path, every request gets a fixed User-Agent header and, when a
 * token exists, a bearer Authorization header. The one-line functions at the end take an
 * implementation and return it under its interface type, so a single object can be resolved by
 * either type.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.preference.PreferenceManager
import app.config.AppConfig
import app.config.Platform
import app.data.DataService
import app.feedback.FeedbackSyncUseCase
import navigation.NavigationTarget
import preferences.UserPreferencesRepository
import login.LoginNavigator
import app.serialization.ExtraSerializers
import app.serialization.SerializersModuleFactory
import app.session.DataServiceImpl
import app.session.FeedbackSyncUseCaseImpl
import usecase.InsertUnifiedDtoUseCase
import app.session.InsertUnifiedDtoUseCase as InsertUnifiedDtoUseCaseImpl
import app.session.StartupAction as SessionStartup
import app.session.StartupAction as AppStartupAction
import app.vibration.VibratorService
import app.vibration.VibratorHelper as VibratorServiceImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.Interceptor
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import okhttp3.OkHttpClient
import okhttp3.Response
import tk.welbezo.R
import java.util.concurrent.TimeUnit
import startup.AppStartup

object AppModule {
    /**
     * Returns the globally started Koin instance; GlobalContext.get() throws IllegalStateException
     * if Koin has not been started, so call this only after startup.
     */
    fun koin(): Koin {
        return GlobalContext.get()
    }

    fun sharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun analytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * Copies every setting of the Json already registered in Koin, then replaces its
     * serializersModule with the union of the two included modules; the base instance's own module
     * is not kept, and a class registered by both included modules makes building fail.
     */
    fun json(koin: Koin): Json {
        return Json(koin.get<Json>()) {
            serializersModule = SerializersModule {
                include(ExtraSerializers.module())
                include(SerializersModuleFactory.createSerializersModule())
            }
        }
    }

    fun httpClient(
        context: Context,
        userPreferencesRepository: UserPreferencesRepository,
        flipperInitializer: AppStartup,
    ): OkHttpClient {
        // Example: versionName 2.25.0 and versionCode 196 give the agent
        // example-android/2.25.0-196.
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val userAgent = "example-android/" + packageInfo.versionName + "-" + packageInfo.versionCode
        return OkHttpClient.Builder()
            .apply {
                // Application interceptors run in the order added, so the User-Agent is set before
                // the auth header; configure receives the builder last, so it can add to or
                // override any setting made here.
                addInterceptor(UserAgentInterceptor(userAgent))
                addInterceptor(AuthInterceptor(userPreferences = userPreferencesRepository))
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                flipperInitializer.configure(this)
            }
            .build()
    }

    /**
     * A getter, not a stored value: each read re-applies the one-hour minimum fetch interval and
     * starts a new fetchAndActivate without awaiting it, so values read right away may still be
     * the previously activated ones.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(1) })
            fetchAndActivate()
        }

    class UserAgentInterceptor(
        private val userAgent: String,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .header("User-Agent", userAgent).build(),
            )
        }
    }

    class AuthInterceptor(
        private val userPreferences: UserPreferencesRepository,
    ) : Interceptor {
        /**
         * The token is read on every request, so a token saved or cleared later applies from the
         * next call, and with no token the request goes out unchanged; for example, token abc
         * yields the header bearer abc.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = userPreferences.getToken()

            return if (token != null) {
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .header("Authorization", "bearer $token")
                        .build(),
                )
            } else {
                chain.proceed(chain.request())
            }
        }
    }


    fun apiConfig(context: Context): AppConfig {
        val apiUrl = context.getString(R.string.api_url)

        // Throws IllegalStateException when the resource is empty or whitespace, so a missing URL
        // stops startup here.
        check(apiUrl.isNotBlank())

        return AppConfig(
            platform = Platform.Android,
            apiUrl = apiUrl,
            debug = false,
            buildVersion = "2.25.0",
            buildNumber = 196,
        )
    }

    fun vibratorServiceImpl(context: Context) = VibratorServiceImpl(context)

    fun vibratorService(o: VibratorServiceImpl): VibratorService = o

    fun feedbackSyncUseCase(o: FeedbackSyncUseCaseImpl): FeedbackSyncUseCase = o

    fun insertUnifiedDtoUseCase(o: InsertUnifiedDtoUseCaseImpl): InsertUnifiedDtoUseCase = o

    fun sessionStartup(o: AppStartupAction): SessionStartup = o

    fun dataService(o: DataServiceImpl): DataService = o

    fun navigationTarget(o: LoginNavigator): NavigationTarget = o
}
