/*
 * Declares top operations: writes, a delete by sector, reads by id either once or as a stream, and
 * streams of a sector's deleted tops and of deleted counts for a hall. observeRaw runs a query
 * that the caller builds.
 */
package app.dao

import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow
import models.entities.Top

/**
 * Access to the `top` table; TopDaoImpl is the implementation.
 */
abstract class TopDao {
    abstract suspend fun insert(entity: Top)

    abstract suspend fun insertAll(entities: List<Top>)

    abstract suspend fun update(entity: Top)

    abstract suspend fun updateAll(entities: List<Top>)

    abstract suspend fun deleteBySector(sectorId: Int)

    abstract fun observeDeletedBySector(sectorId: Int): Flow<List<Top>>

    /**
     * The caller supplies the whole query, so it must yield rows that the implementation can map
     * to Top.
     */
    abstract fun observeRaw(query: SupportSQLiteQuery): Flow<List<Top>>

    abstract suspend fun fetchById(id: Int): Top?

    abstract fun observeById(id: Int): Flow<Top?>

    abstract fun countDeletedTopsPerSector(hallId: Int): Flow<Map<Int, Int>>
}
