package repository

import kotlinx.coroutines.flow.Flow
import models.entities.Country
import models.entities.CountryStats

/**
 * The countries and their stats as stored locally, and the sync that refreshes them from the server.
 */
interface CountriesRepository {
    /** Reloads the countries from the server; true when the request succeeded. */
    suspend fun syncCountries(): Boolean

    /** Stats of each country, keyed by country id. */
    fun observeCountryStats(): Flow<Map<Int, CountryStats>>

    fun observeCountries(): Flow<List<Country>>
}
