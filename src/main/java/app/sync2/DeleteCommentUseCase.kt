package app.sync2

/**
 * Deletes a comment on the server and then locally; app.sync3.UnifiedDtoRefresher is the
 * implementation.
 */
interface DeleteCommentUseCase {
    suspend fun refreshPage(page: Int)
}
