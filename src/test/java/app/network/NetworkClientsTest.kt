package app.network

import android.app.Application
import api.requests.ApiCallRunner
import app.config.AppConfig
import app.config.Platform
import app.network.dto.CreateCityForm
import app.network.dto.FinishForm
import app.network2.ApiModule
import app.serialization.SerializersModuleFactory
import auth2.AuthTokenProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import models.entities.TopType
import network.models.v1.SharedUnifiedDto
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

            // Retrofit: ClimbApi and CityApi as ApiModule builds them, over OkHttp with the app's bearer header.
            val apiModule = ApiModule()
            fun retrofitFor(bearer: String?) = apiModule.provideRetrofit(
                OkHttpClient.Builder().addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().apply { bearer?.let { header("Authorization", "bearer $it") } }.build())
                }.build(),
                appConfig, json,
            )
            val retrofit = retrofitFor(token)
            val halls = apiModule.provideClimbApi(retrofit).getHalls(cityId = 1)
            assertEquals("Granite Hall", halls.halls!!.first { it.id == 1 }.name)
            val hall = apiModule.provideClimbApi(retrofit).getHall(hallId = 1) as SharedUnifiedDto
            assertEquals(listOf("Cave", "Left Wall"), hall.sectors!!.map { it.name }.sorted())

            val errorMapper = ErrorMapper(json, errorReporter)
            val makeRequest = MakeNetworkRequestUseCase(ConvertRetrofitThrowableToBadResponseUseCase(errorMapper), ErrorResponseHandler(errorReporter))

            // Cleo (user 3) posts a flash of top 3 and finds it among her finishes; without a token the post is refused.
            val cleo = apiModule.provideClimbApi(retrofitFor(server.tokenFor(3)))
            assertEquals(TopType.Flash, cleo.createFinish(body = FinishForm(3, TopType.Flash)).type)
            val finishes = cleo.getFinishesByUser(userId = 3, orderBy = "createTime", offset = null).finishes!!
            assertEquals(TopType.Flash, finishes.single { it.topId == 3 }.type)
            val anonymous = makeRequest { apiModule.provideClimbApi(retrofitFor(null)).createFinish(body = FinishForm(3, TopType.Top)) }
            assertEquals(401, ((anonymous as Result.Failure).error as NetworkError2.ApiError.CodedError).code)

            val runner = ApiCallRunner(apiModule.provideCityApi(retrofit), makeRequest)
            val taken = runner.send(CreateCityForm(1, "Moscow"))
            val error = (taken as Result.Failure).error
            assertTrue(error is NetworkError2.ApiError.ErrorMapError && error.errorMap.hasError("name", 102))
        }
    }
}
