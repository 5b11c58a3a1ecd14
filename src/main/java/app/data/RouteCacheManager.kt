package app.data

import domain.SectorRepository
import entities.SectorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.welbezo.database.AppDatabase

class RouteCacheManager(
    private val db: AppDatabase
) : SectorRepository {

    override suspend fun loadRouteById(id: Int): SectorEntity? {

        return withContext(Dispatchers.IO) {
            db.sectorDao().getSectorById(id)
        }
    }

    // Decrements the stored route count of the sector, never below zero.
    override suspend fun deleteRoute(id: Int) {
        // A missing sector or null count makes this a no-op.
        val sector : SectorEntity? = db.sectorDao().getSectorByIdFlow(id).first()
        val count = sector?.topsCount ?: return

        if (count == 0) return

        // copy keeps every other sector field unchanged.
        db.sectorDao().updateSector(sector.copy(
            topsCount = sector.topsCount - 1
        ))
    }

    override fun observeRoute(id: Int): Flow<SectorEntity?> {

        return db.sectorDao()
            .observeSectorById(id)
            .flowOn(Dispatchers.IO)
    }
}
