/*
 * Keeps a country's cities in the local database in step with the server. refreshCities loads the
 * list and swaps it into the database. createCity posts a CreateCityForm, then refreshes the same
 * country. Both observe methods return the stored rows as a Flow, so new data reaches them only
 * through the refresh.
 */
package app.data

import androidx.room.withTransaction
import api.requests.ApiCallRunner
import app.network.dto.CreateCityForm
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import models.entities.City
import repository.CitiesRepository
import ru.welbezo.database.AppDatabase

class LocalityRepositoryImpl(
    private val localityApi: ApiCallRunner,
    private val database: AppDatabase
) : CitiesRepository {
    
    // Replaces the stored cities of the country with the fetched ones.
    override suspend fun refreshCities(countryId: Int): Result<Unit> {
        val result = localityApi.loadHalls(countryId)
        if (result.isSuccess) {
            val cities = (result as Result.Success).value
            withContext(Dispatchers.IO) {
                // Deleting before inserting drops rows for this country that the server no longer
                // returns.
                database.withTransaction {
                    database.cityDao().deleteByCountry(countryId)
                    database.cityDao().insertCities(cities)
                }
            }
        }
        // Success is reduced to Unit while a Failure is passed on unchanged, so callers learn only
        // whether the refresh worked.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result
        }
    }

    override suspend fun createCity(countryId: Int, cityName: String): Result<City> {
        return withContext(Dispatchers.IO) {
            val result = localityApi.send(
                CreateCityForm(
                    countryId,
                    cityName,
                )
            )
            if (result.isSuccess) {
                val createdLocality = (result as Result.Success).value
                // The refresh result is not checked, so the created city is returned even if
                // reloading the list fails.
                refreshCities(countryId)
            }
            return@withContext result
        }
    }

    override fun observeCities(countryId: Int): Flow<List<City>> {
        return database.cityDao().listByCountry(countryId)
    }

    override fun observeLocalities(countryId: Int): Flow<List<City>> {
        return database.cityDao().listByCountry(countryId)
    }
}
