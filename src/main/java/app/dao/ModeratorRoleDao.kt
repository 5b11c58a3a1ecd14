/*
 * Moderator roles are keyed by hall and user. Writes and deletes take those ids, one hall's roles
 * can be streamed, and a single pairing can be looked up once.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.ModeratorRole

/**
 * Access to the `moderator_role` table; ModeratorRoleDaoImpl is the implementation.
 */
abstract class ModeratorRoleDao {
    abstract suspend fun insert(m: ModeratorRole)

    abstract suspend fun insertAll(list: List<ModeratorRole>)

    abstract suspend fun update(m: ModeratorRole)

    abstract suspend fun updateAll(list: List<ModeratorRole>)

    abstract suspend fun deleteByUser(userId: Int)

    abstract suspend fun deleteByHallAndUser(hallId: Int, userId: Int)

    abstract fun observeByHall(hallId: Int): Flow<List<ModeratorRole>>

    /**
     * Nullable, so callers must handle the case where the pair has no role.
     */
    abstract suspend fun findByHallAndUser(hallId: Int, userId: Int): ModeratorRole?
}
