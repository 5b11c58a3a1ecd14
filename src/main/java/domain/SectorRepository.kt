package domain

import kotlinx.coroutines.flow.Flow
import models.entities.Sector

/**
 * Stored sectors by id; app.data.RouteCacheManager is the implementation.
 */
interface SectorRepository {
    suspend fun loadRouteById(id: Int): Sector?

    suspend fun deleteRoute(id: Int)

    fun observeRoute(id: Int): Flow<Sector?>
}
