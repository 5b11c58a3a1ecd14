/*
 * Declares suspend writes and lookups on city, plus Flows that re-emit on table changes; country
 * id scopes listing and bulk delete.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.City

/**
 * Access to the `city` table; CityDaoImpl is the implementation.
 */
abstract class CityDao {
    /**
     * Replaces any conflicting row.
     */
    abstract suspend fun insertCities(list: List<City>)

    abstract suspend fun updateCities(list: List<City>)

    abstract suspend fun deleteByCountry(countryId: Int)

    abstract fun listByCountry(countryId: Int): Flow<List<City>>

    /**
     * Null when no city has this id.
     */
    abstract suspend fun findCityById(id: Int): City?

    abstract fun observeCityById(id: Int): Flow<City?>

    abstract suspend fun updateCity(city: City)

    /**
     * Conflicting rows are skipped without error.
     */
    abstract suspend fun insertCitiesIgnoring(list: List<City>)

    abstract suspend fun insertCityIgnoring(city: City)
}
