/*
 * Declares operations on sectors and on their details. Details are written with their own insert
 * calls and read back either alone by id or joined per hall as SectorWithDetails. Most sector
 * reads are keyed by hall id, while a single sector is read by its id, either once or as a stream.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Sector
import models.entities.SectorDetails
import ru.welbezo.domain.entity.SectorWithDetails

/**
 * Access to the `sector` table and to `sector_details`; SectorDaoImpl is the implementation.
 */
abstract class SectorDao {
    abstract suspend fun insert(entity: Sector)

    abstract suspend fun deleteByHallId(hallId: Int)

    abstract suspend fun delete(entity: Sector)

    abstract suspend fun insertAll(entities: List<Sector>)

    abstract suspend fun insertIgnore(entity: Sector)

    abstract suspend fun insertDetailsAll(details: List<SectorDetails>)

    abstract fun observeSectorsByHall(hallId: Int): Flow<List<Sector>>

    abstract suspend fun getSectorById(id: Int): Sector?

    abstract fun observeSectorById(id: Int): Flow<Sector?>

    abstract fun observeDetailsById(id: Int): Flow<SectorDetails?>

    abstract suspend fun getSectorsByType(hallId: Int): List<Sector>

    abstract fun observeSectorsWithDetails(hallId: Int): Flow<List<SectorWithDetails>>

    abstract suspend fun update(entity: Sector)

    abstract suspend fun updateAll(entities: List<Sector>)

    abstract suspend fun insertDetails(details: SectorDetails)
}
