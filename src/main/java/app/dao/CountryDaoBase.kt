/*
 * Declares suspend writes, a lookup by codes and two Flow reads over country; insert and update
 * come in single and list forms.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Country

/**
 * Access to the `country` table; CountryDaoImpl is the implementation.
 */
abstract class CountryDao {
    abstract suspend fun insert(country: Country)

    abstract suspend fun insertAll(items: List<Country>)

    abstract suspend fun update(country: Country)

    abstract suspend fun updateAll(items: List<Country>)

    abstract suspend fun deleteAll()

    abstract suspend fun findByCodes(codes: List<String>): List<Country>

    abstract fun observeVisible(): Flow<List<Country>>

    /**
     * The nullable element lets the Flow report an absent id.
     */
    abstract fun observeById(id: Int): Flow<Country?>
}
