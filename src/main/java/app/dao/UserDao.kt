/*
 * Declares user operations: single and batch writes, reads by id, by several ids or by top, and a
 * per-sector stream that returns users in a map keyed by Int.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.User

/**
 * Access to the `user` table; UserDao_Impl is the implementation.
 */
abstract class UserDao {
    abstract suspend fun insert(entity: User)

    abstract suspend fun insertAll(users: List<User>)

    abstract suspend fun update(entity: User)

    abstract suspend fun updateAll(users: List<User>)

    abstract fun observeUsersBySector(sectorId: Int): Flow<Map<Int, User>>

    abstract suspend fun findUsersByIds(ids: List<Int>): List<User>

    /**
     * Takes the same id list as findUsersByIds but returns a stream.
     */
    abstract fun observeUsersByIds(ids: List<Int>): Flow<List<User>>

    abstract suspend fun findUserByTopId(id: Int): User?

    abstract suspend fun findUserById(id: Int): User?

    abstract fun observeUserById(id: Int): Flow<User?>
}
