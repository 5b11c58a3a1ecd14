/*
 * Declares EstimatedGrade storage keyed by Int top and user ids. It has suspending inserts and
 * updates for one grade or a list, and a delete by top and user.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.EstimatedGrade

/**
 * Access to the `estimated_grade` table; EstimatedGradeDaoImpl is the implementation.
 */
abstract class EstimatedGradeDao {
    abstract suspend fun insert(g: EstimatedGrade)

    abstract suspend fun insertAll(list: List<EstimatedGrade>)

    abstract suspend fun update(g: EstimatedGrade)

    abstract suspend fun updateAll(list: List<EstimatedGrade>)

    abstract suspend fun deleteByTopAndUser(topId: Int, userId: Int)

    /**
     * Emits a list, while observeByTopAndUser has a nullable element type so it can emit null when
     * nothing matches.
     */
    abstract fun observeByTop(topId: Int): Flow<List<EstimatedGrade>>

    abstract fun observeByTopAndUser(topId: Int, userId: Int): Flow<EstimatedGrade?>
}
