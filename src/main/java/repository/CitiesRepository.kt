package repository

import result.Result
import kotlinx.coroutines.flow.Flow
import models.entities.City

/**
 * The cities of a country as stored locally, with the calls that refresh them and add a new one.
 */
interface CitiesRepository {
    /** Replaces the stored cities with the server's; a failure leaves them as they were. */
    suspend fun refreshCities(countryId: Int): Result<Unit>

    suspend fun createCity(countryId: Int, cityName: String): Result<City>

    fun observeCities(countryId: Int): Flow<List<City>>

    fun observeLocalities(countryId: Int): Flow<List<City>>
}
