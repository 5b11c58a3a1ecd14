package feedback

import result.Result

/**
 * Stores a new auth token and loads the logged-in user with it; app.session.LoginAnalyticsSync is
 * the implementation.
 */
interface SetAuthTokenUseCase {
    suspend fun syncLoggedUser(token: String): Result<Unit>
}
