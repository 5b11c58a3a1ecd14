package app.sync2

import result.Result

/**
 * Deletes a top on the server and stores the answer; app.migration.TopRepository is the
 * implementation.
 */
interface DeleteTopUseCase {
    suspend fun syncSector(topId: Int): Result<Unit>
}
