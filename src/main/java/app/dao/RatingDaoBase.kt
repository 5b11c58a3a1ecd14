/*
 * Declares rating writes and one stream that pairs each rating with its user. That Flow is the
 * only read this DAO offers.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Rating
import ru.welbezo.domain.entity.RatingWithUser

/**
 * Access to the `rating` table; RatingDaoImpl is the implementation.
 */
abstract class RatingDao {
    abstract suspend fun insertAll(entities: List<Rating>)

    abstract suspend fun update(entity: Rating)

    abstract suspend fun updateAll(entities: List<Rating>)

    /**
     * Takes no filter argument.
     */
    abstract suspend fun deleteAll()

    abstract fun observeRatingsWithUsers(): Flow<List<RatingWithUser>>

    abstract suspend fun insertIgnore(entity: Rating)
}
