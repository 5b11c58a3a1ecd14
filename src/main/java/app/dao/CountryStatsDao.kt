/*
 * Declares suspending writes for single CountryStats rows and for lists, plus one reactive read,
 * observeAll, which returns a Flow instead of suspending.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.CountryStats

/**
 * Access to the `country_stats` table; CountryStatsDaoImpl is the implementation.
 */
abstract class CountryStatsDao {
    abstract suspend fun insert(entity: CountryStats)

    abstract suspend fun insertAll(entities: List<CountryStats>)

    abstract suspend fun update(entity: CountryStats)

    abstract suspend fun updateAll(entities: List<CountryStats>)

    abstract fun observeAll(): Flow<List<CountryStats>>
}
