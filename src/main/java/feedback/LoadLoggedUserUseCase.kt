package feedback

import result.Result

/**
 * Loads the logged-in user from the server and stores it; app.session.SyncWelbezoDataUseCase is
 * the implementation.
 */
interface LoadLoggedUserUseCase {
    suspend fun sync(): Result<Unit>
}
