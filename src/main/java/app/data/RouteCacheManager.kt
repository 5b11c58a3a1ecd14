/*
 * Serves sector data for the SectorRepository contract from the local Room database through its
 * sector DAO. One-shot reads run on the IO dispatcher, observation returns the DAO flow moved to
 * IO, and deleting a route only lowers the stored tops count.
 */
package app.data

import domain.SectorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import models.entities.Sector
import models.entities.SectorDetails
import ru.welbezo.database.AppDatabase

class RouteCacheManager(
    private val db: AppDatabase
) : SectorRepository {

    override suspend fun loadRouteById(id: Int): Sector? {

        return withContext(Dispatchers.IO) {
            db.sectorDao().getSectorById(id)
        }
    }

    // Decrements the stored route count of the sector, never below zero.
    override suspend fun deleteRoute(id: Int) {
        val sector : SectorDetails? = db.sectorDao().observeDetailsById(id).first()
        val count = sector?.topsCount ?: return

        if (count == 0) return

        // The whole details row is written back with only topsCount changed, e.g. 3 becomes 2.
        db.sectorDao().insertDetails(sector.copy(
            topsCount = sector.topsCount - 1
        ))
    }

    override fun observeRoute(id: Int): Flow<Sector?> {

        return db.sectorDao()
            .observeSectorById(id)
            .flowOn(Dispatchers.IO)
    }
}
