/*
 * Declares the hall table's operations: suspend functions for writes and one-shot reads, and
 * Flow-returning functions for reads that callers collect over time.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Hall
import ru.welbezo.domain.entity.HallWithStats

/**
 * Access to the `hall` table; HallDaoImpl is the implementation.
 */
abstract class HallDao {
    abstract suspend fun insertAll(halls: List<Hall>)

    abstract suspend fun getHall(hallId: Int): Hall?

    abstract fun observeHall(hallId: Int): Flow<Hall?>

    /**
     * Each hall comes paired with its stats.
     */
    abstract fun observeHallsByCity(cityId: Int): Flow<List<HallWithStats>>

    abstract suspend fun deleteByCity(cityId: Int)
}
