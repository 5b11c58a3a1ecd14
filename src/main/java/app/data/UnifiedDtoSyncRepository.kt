/*
 * Keeps the local rating cache in step with the climbing API and exposes it as a flow. Each sync
 * fetches a UnifiedDto through makeNetworkRequestUseCase, then clears all ratings and inserts the
 * DTO in one Room transaction. A failed request returns its ApiError and leaves the cache
 * untouched.
 */
package app.data

import androidx.room.withTransaction
import domain.UnifiedDtoSyncSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import api.requests.ClimbApi
import result.Result
import result.success
import ru.welbezo.database.AppDatabase
import ru.welbezo.domain.entity.RatingWithUser
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.UnifiedDto
import usecase.InsertUnifiedDtoUseCase

class UnifiedDtoSyncRepository(
    private val api: ClimbApi,
    private val db : AppDatabase,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
):UnifiedDtoSyncSource {

    override suspend fun syncUnifiedDtos(ratingIds: List<Int?>): Result<Unit> {
        // Nothing to load: only the cached data is cleared.
        if (ratingIds.isEmpty()){
            db.withTransaction {
                db.ratingDao().deleteAll()
            }
            return success(Unit)
        }

        // The ids go out as one comma-separated string, e.g. [3, 7] becomes "3,7".
        val request = makeNetworkRequestUseCase {api.getRatings(sectorIds = ratingIds.joinToString(","))}

        return when (request) {
            is Result.Success -> {
                val unifiedDto: UnifiedDto = request.data
                db.withTransaction {
                    // Deleting first means ratings from earlier syncs never sit beside the new
                    // ones, and observers see the swap as one change.
                    db.ratingDao().deleteAll()
                    insertUnifiedDtoUseCase.insertDto(unifiedDto)
                }
                Result.Success(Unit)
            }
            is Result.ApiError -> request
        }
    }

    override fun observeDtos(): Flow<List<RatingWithUser>> {
        // distinctUntilChanged drops an emission equal to the previous list, so query re-runs that
        // return the same rows are not passed on.
        return db.ratingDao().observeRatingsWithUsers().distinctUntilChanged()
    }


    override suspend fun syncUnifiedDtoById(ratingId: Int): Result<Unit> {
        // The id goes out as hallId, yet the whole rating table is replaced, not just that id's
        // rows.
        val request = makeNetworkRequestUseCase {api.getRatings(hallId = ratingId)}

        return when (request) {
            is Result.Success -> {
                val unifiedDto: UnifiedDto = request.data
                db.withTransaction {
                    db.ratingDao().deleteAll()
                    insertUnifiedDtoUseCase.insertDto(unifiedDto)
                }
                Result.Success(Unit)
            }
            is Result.ApiError -> request
        }
    }
}
