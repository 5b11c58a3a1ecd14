package app.dao

import models.entities.HallStats

/**
 * Access to the `hall_stats` table; HallStatsDaoImpl is the implementation.
 */
abstract class HallStatsDao {
    abstract suspend fun insert(entity: HallStats)

    abstract suspend fun insertAll(entities: List<HallStats>)

    abstract suspend fun update(entity: HallStats)

    abstract suspend fun updateAll(entities: List<HallStats>)

    abstract suspend fun getStats(hallId: Int): HallStats?
}
