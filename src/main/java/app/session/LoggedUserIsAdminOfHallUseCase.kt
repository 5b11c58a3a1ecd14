/*
 * Checks hall ownership. The answer is true only when a user is logged in, the hall exists locally
 * and its userId matches. Anything missing gives false.
 */
package app.session

import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase

class LoggedUserIsAdminOfHallUseCase internal constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val db: AppDatabase,
) {
    suspend fun isLoggedUserAdminOfHall(hallId: Int): Boolean {
        val userId = userPreferencesRepository.getLoggedUserId() ?: return false
        val hall = db.hallDao().getHall(hallId) ?: return false
        return hall.userId == userId
    }
}
