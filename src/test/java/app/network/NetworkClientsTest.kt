package app.network

import android.app.Application
import api.requests.ApiCallRunner
import app.config.AppConfig
import app.config.Platform
import app.network.dto.CreateCityForm
import app.network2.ApiModule
import app.serialization.SerializersModuleFactory
import auth2.AuthTokenProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.UserPreferencesRepository
import qv.NetworkError2
import result.Result
import ru.welbezo.network.common.ConvertRetrofitThrowableToBadResponseUseCase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import stubserver.StubServer
import stubserver.StubTls
import telemetry.ErrorReporter

/** The app's Ktor ApiService and Retrofit clients against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientsTest {

    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModuleFactory.createSerializersModule()
    }

    private val errorReporter = object : ErrorReporter {
        override fun recordException(throwable: Throwable, vararg params: Pair<String, String?>) {}
        override fun log(message: String) {}
        override fun setUserId(id: Int?) {}
    }

    /** Preferences that hold only a token. */
    private fun prefsWithToken(token: String?): UserPreferencesRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPreferencesRepository::class.java)) { _, method, _ ->
            if (method.name == "getToken") token else null
        } as UserPreferencesRepository

    @Test
    fun ktorAndRetrofitClientsReadSeededAnswersAndMapErrors() = runBlocking {
        StubTls.install()
        StubServer().start().use { server ->
            val appConfig = AppConfig(Platform.Android, server.baseUrl, debug = false, buildVersion = "2.25.0", buildNumber = 196)
            val token = server.tokenFor(4)

            // Ktor: ApiService as the app's Koin network module builds it.
            val koin = koinApplication {
                modules(
                    module {
                        single { appConfig }
                        single { json }
                        single<ErrorReporter> { errorReporter }
                        single { AuthTokenProvider(prefsWithToken(token)) }
                    },
                    createNetworkModule(),
                )
            }.koin
            val api = koin.get<ApiService>()

            val countries = api.countryApi.fetchCountries()
            assertEquals("Russia", (countries as Result.Success).value.countries!!.first().name)

            // User 4 is banned in hall 1, where top 1 stands.
            val banned = api.estimatedGradeApi.saveEstimatedGrade(topId = 1, grade = 20)
            assertEquals(NetworkError2.ApiError.AccountSuspended, (banned as Result.Failure).error)

            // Retrofit: ClimbApi and CityApi as ApiModule builds them.
            val okHttp = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "bearer $token").build())
            }.build()
            val apiModule = ApiModule()
            val retrofit = apiModule.provideRetrofit(okHttp, appConfig, json)
            val halls = apiModule.provideClimbApi(retrofit).getHalls(cityId = 1)
            assertEquals("Granite Hall", halls.halls!!.first { it.id == 1 }.name)

            val errorMapper = ErrorMapper(json, errorReporter)
            val runner = ApiCallRunner(
                apiModule.provideCityApi(retrofit),
                MakeNetworkRequestUseCase(ConvertRetrofitThrowableToBadResponseUseCase(errorMapper), ErrorResponseHandler(errorReporter)),
            )
            val taken = runner.send(CreateCityForm(1, "Moscow"))
            val error = (taken as Result.Failure).error
            assertTrue(error is NetworkError2.ApiError.ErrorMapError && error.errorMap.hasError("name", 102))
        }
    }
}
