/*
 * Declares suspend writes and a Flow read over associated_account; bulk delete and observation
 * select rows by user id.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.AssociatedAccount

/**
 * Access to the `associated_account` table; AssociatedAccountDaoImpl is the implementation.
 */
abstract class AssociatedAccountDao {
    /**
     * A duplicate key keeps the existing row.
     */
    abstract suspend fun insert(entity: AssociatedAccount)

    /**
     * Conflicting rows are replaced, unlike insert.
     */
    abstract suspend fun insertAll(entities: List<AssociatedAccount>)

    abstract suspend fun update(entity: AssociatedAccount)

    abstract suspend fun updateAll(entities: List<AssociatedAccount>)

    abstract suspend fun deleteByUserId(userId: Long)

    abstract fun observeByUserId(userId: Long): Flow<List<AssociatedAccount>>
}
