/*
 * Decides whether the logged-in user may manage a hall. A moderator-role row for that hall and
 * user grants access at once. Otherwise it falls back to checking hall ownership.
 */
package app.session

import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase

class HallAdminAccessUseCase internal constructor(
    private val loggedUserIsAdminOfHallUseCase: LoggedUserIsAdminOfHallUseCase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val db: AppDatabase,
) {
    suspend fun canAccessHall(hallId: Int): Boolean {
        // With no logged-in user id the answer is false, and no database lookup happens.
        val userId = userPreferencesRepository.getLoggedUserId() ?: return false

        val hasLocalTokenAccess =
            db.moderatorRoleDao().findByHallAndUser(
                hallId = hallId,
                userId = userId,
            ) != null

        if (hasLocalTokenAccess) return true

        return loggedUserIsAdminOfHallUseCase.isLoggedUserAdminOfHall(hallId = hallId)
    }
}
