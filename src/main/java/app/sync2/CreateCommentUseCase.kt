package app.sync2

import result.Result

/**
 * Posts a comment on a top and then reloads that top's comments; app.sync3.NetworkSyncRepository
 * is the implementation.
 */
interface CreateCommentUseCase {
    suspend fun refresh(page: Int, query: String): Result<Unit>
}
