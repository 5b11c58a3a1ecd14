package domain

import kotlinx.coroutines.flow.Flow
import result.Result
import ru.welbezo.domain.entity.RatingWithUser

/**
 * Ratings loaded from the server and stored locally; app.data.UnifiedDtoSyncRepository is the
 * implementation.
 */
interface UnifiedDtoSyncSource {
    suspend fun syncUnifiedDtos(ratingIds: List<Int?>): Result<Unit>

    fun observeDtos(): Flow<List<RatingWithUser>>

    suspend fun syncUnifiedDtoById(ratingId: Int): Result<Unit>
}
