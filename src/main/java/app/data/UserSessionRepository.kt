package app.data

import models.entities.Top
import models.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import androidx.room.util.performSuspending
import ru.welbezo.database.AppDatabase

/**
 * Exposes the logged-in user's stored id and details, and decides access to tops by login state.
 */
class UserSessionRepository(
    private val db: AppDatabase,
    private val userPreferencesRepository: UserPreferencesRepository
) : LocalProfileRepository {

    // A non-positive id means that no user is logged in.
    private val loggedUserDetails: Flow<User?> = userPreferencesRepository.getPreferencesFlow().map { prefs ->
        prefs.loggedUserId.takeIf { it > 0 }
    }.flatMapLatest { userId ->
        if (userId != null) {
            // flatMapLatest cancels the previous user's query when the id changes, so an old user
            // is never emitted after a switch.
            db.userDao().observeUserById(userId)
        } else {
            flowOf(null)
        }
    }

    override fun getLoggedUserId(): Int? = userPreferencesRepository.getLoggedUserId()


    override fun getLoggedUserDetails(): Flow<User?> = loggedUserDetails

    override fun isLoggedIn(): Boolean = getLoggedUserId() != null

    override fun canAccess(top: Top): Boolean {
        // Tops with a deleteTime are visible only to logged-in users. Tops without one are open to
        // everyone.
        return isLoggedIn() || top.deleteTime == null
    }

    override suspend fun role(): Int? {
        val userId = getLoggedUserId() ?: return null
        return performSuspending(db, true, false) { connection ->
            // A hall's administrator is its user_id; a moderator has a moderator_role row.
            fun anyRow(sql: String): Boolean = connection.prepare(sql).use { statement ->
                statement.bindLong(1, userId.toLong())
                statement.step()
            }
            when {
                anyRow("SELECT 1 FROM hall WHERE user_id = ? LIMIT 1") -> 1
                anyRow("SELECT 1 FROM moderator_role WHERE user_id = ? LIMIT 1") -> 2
                else -> null
            }
        }
    }

    // The server lets any signed-in user make a hidden country visible.
    override fun isAddCountryAllowed(): Boolean = isLoggedIn()

    // The stored profile carries no role, so the local hall and moderator rows decide it.
    override fun isAdmin(): Boolean = runBlocking { role() } != null
}
