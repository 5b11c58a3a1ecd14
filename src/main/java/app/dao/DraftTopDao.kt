package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.ValreRa

/**
 * Access to the `draft_top` table of top drafts (ValreRa); ValreRaDaoImpl is the implementation.
 */
abstract class DraftTopDao : ValreRaDao<ValreRa>() {
    abstract suspend fun deleteById(id: Long)

    abstract fun observeAll(): Flow<List<ValreRa>>

    abstract suspend fun getById(id: Long): ValreRa?

    abstract fun observeById(id: Long): Flow<ValreRa?>
}
