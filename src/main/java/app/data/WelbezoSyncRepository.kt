/*
 * Syncs the country list from the server into the database and exposes countries and per-country
 * stats as Flows read from it. syncCountries fetches the list, replaces all stored countries
 * through insertUnifiedDtoUseCase in one transaction, reports failures to the bad-response handler
 * and returns whether the fetch succeeded.
 */
package app.data

import androidx.room.withTransaction
import app.core.state.BadResponseHandler
import app.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import models.entities.Country
import models.entities.CountryStats
import repository.CountriesRepository
import result.Result
import ru.welbezo.database.AppDatabase
import usecase.InsertUnifiedDtoUseCase

class WelbezoSyncRepository(
    private val sharedWelbezoApi: ApiService,
    private val database: AppDatabase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
) : CountriesRepository {
    
    override suspend fun syncCountries(): Boolean {
        val result = sharedWelbezoApi.countryApi.fetchCountries()
        if (result.isSuccess) {
            val dto = (result as Result.Success).value
            withContext(Dispatchers.IO) {
                database.withTransaction {
                    // Every country row is removed first, so countries the server stopped sending
                    // disappear, and the transaction commits the delete and insert together.
                    database.countryDao().deleteAll()
                    insertUnifiedDtoUseCase.execute(dto)
                }
            }
        }
        if (result.isFailure) {
            showBadResponseAsNotificationUseCase.handleBadResponse(
                (result as Result.Failure).error
            )
        }
        return result.isSuccess
    }

    override fun observeCountryStats(): Flow<Map<Int, CountryStats>> {
        return database.countryStatsDao()
            .observeAll()
            .map { it.associateBy { it.countryId } }
    }

    override fun observeCountries(): Flow<List<Country>> {
        return database.countryDao().observeVisible()
    }
}
