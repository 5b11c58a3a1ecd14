package app.network

import api.requests.ClimbApi
import app.network.dto.FinishForm
import kotlinx.coroutines.runBlocking
import models.entities.TopType
import network.models.v1.SharedUnifiedDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import qv.NetworkError2
import repository.CitiesRepository
import result.Result
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import testing.AppRule

/** The app's Ktor ApiService and Retrofit clients, as its started graph holds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkClientsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun ktorAndRetrofitClientsReadSeededAnswersAndMapErrors() = runBlocking {
        val koin = GlobalContext.get()
        val api = koin.get<ApiService>()
        val climbApi = koin.get<ClimbApi>()
        val makeRequest = koin.get<MakeNetworkRequestUseCase>()

        // Without a session the post is refused.
        val anonymous = makeRequest { climbApi.createFinish(body = FinishForm(3, TopType.Top)) }
        assertEquals(401, ((anonymous as Result.Failure).error as NetworkError2.ApiError.CodedError).code)

        // Ktor: user 4 is banned in hall 1, where top 1 stands.
        app.signIn(4)
        val countries = api.countryApi.fetchCountries()
        assertEquals("Russia", (countries as Result.Success).value.countries!!.first().name)
        val banned = api.estimatedGradeApi.saveEstimatedGrade(topId = 1, grade = 20)
        assertEquals(NetworkError2.ApiError.AccountSuspended, (banned as Result.Failure).error)

        // Retrofit, with the app's bearer header.
        assertEquals("Granite Hall", climbApi.getHalls(cityId = 1).halls!!.first { it.id == 1 }.name)
        val hall = climbApi.getHall(hallId = 1) as SharedUnifiedDto
        assertEquals(listOf("Cave", "Left Wall"), hall.sectors!!.map { it.name }.sorted())

        // Cleo (user 3) posts a flash of top 3 and finds it among her finishes.
        app.signIn(3)
        assertEquals(TopType.Flash, climbApi.createFinish(body = FinishForm(3, TopType.Flash)).type)
        val finishes = climbApi.getFinishesByUser(userId = 3, orderBy = "createTime", offset = null).finishes!!
        assertEquals(TopType.Flash, finishes.single { it.topId == 3 }.type)

        val taken = koin.get<CitiesRepository>().createCity(1, "Moscow")
        val error = (taken as Result.Failure).error
        assertTrue(error is NetworkError2.ApiError.ErrorMapError && error.errorMap.hasError("name", 102))
    }
}
