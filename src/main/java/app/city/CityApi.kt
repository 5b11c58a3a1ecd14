/*
 * Retrofit suspend endpoints on one path: GET lists a country's cities by query id, and POST
 * creates a city from a form.
 */
package app.city

import app.network.dto.CreateCityForm
import models.entities.City
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CityApi {
    @GET("api/v01/city")
    suspend fun getCities(@Query("countryId") countryId: Int): List<City>

    @POST("api/v01/city")
    suspend fun postCity(@Body form: CreateCityForm): City
}
