/*
 * Declares top comment operations: writes, deletes by comment or by top, a per-top stream of
 * comments paired with users, a one-shot count per top, and a per-sector stream of Int-to-Int
 * counts.
 */
package app.dao

import app.model.pair.TopCommentWithUser
import kotlinx.coroutines.flow.Flow
import models.entities.TopComment

/**
 * Access to the `top_comment` table; TopCommentDaoImpl is the implementation.
 */
abstract class TopCommentDao {
    abstract suspend fun insertOne(entity: TopComment)

    abstract suspend fun insertAll(entities: List<TopComment>)

    abstract suspend fun updateOne(entity: TopComment)

    abstract suspend fun updateAll(entities: List<TopComment>)

    abstract fun getCommentsByTopId(id: Int): Flow<List<TopCommentWithUser>>

    abstract fun getCountsByTopInSector(sectorId: Int): Flow<Map<Int, Int>>

    abstract suspend fun deleteByTopId(id: Int)

    abstract suspend fun deleteById(id: Int)

    abstract suspend fun countByTopId(id: Int): Int
}
