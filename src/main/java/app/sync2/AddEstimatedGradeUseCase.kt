package app.sync2

/**
 * Sends the user's estimated grade of a top and stores the answer; DtoSyncHandler is the
 * implementation.
 */
interface AddEstimatedGradeUseCase {
    suspend fun fetchAndStore(cid: Int, subjectID: Int)
}
