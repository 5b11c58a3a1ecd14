/*
 * Declares Finish access by Int top, user and sector ids. One-shot suspend queries give a count,
 * an existence check and a nullable lookup, and Flows give live views. observeCountsByTopIds
 * answers a whole list of ids with one Map<Int, Int> flow.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Finish

/**
 * Access to the `finish` table; FinishDaoImpl is the implementation.
 */
abstract class FinishDao {
    abstract suspend fun deleteByTopAndUser(topId: Int, userId: Int)

    abstract suspend fun countByTopId(topId: Int): Int

    abstract suspend fun existsByTopAndUser(topId: Int, userId: Int): Boolean

    abstract suspend fun insert(finish: Finish)

    abstract suspend fun insertAll(finishes: List<Finish>)

    abstract fun observeBySectorAndUser(sectorId: Int, userId: Int): Flow<List<Finish>>

    abstract fun observeByTopId(topId: Int): Flow<List<Finish>>

    abstract fun observeCountsByTopIds(topIds: List<Int>): Flow<Map<Int, Int>>

    abstract fun observeByTopAndUser(topId: Int, userId: Int): Flow<Finish?>

    /**
     * Suspend counterpart of observeByTopAndUser, and both return a nullable Finish.
     */
    abstract suspend fun findByTopAndUser(topId: Int, userId: Int): Finish?
}
