package app.sync2

/**
 * Removes the user's estimated grade of a top on the server and then locally;
 * app.sync4.ProfileSyncer is the implementation.
 */
interface DeleteEstimatedGradeUseCase {
    suspend fun syncLocalProfile(userId: Int)
}
