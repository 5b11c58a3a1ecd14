package app.sync2

/**
 * Removes the user's finish of a top on the server and then locally; sync.LocalProfileSyncer is
 * the implementation.
 */
interface DeleteFinishUseCase {
    suspend fun sync(topId: Int)
}
