package profile

import kotlinx.coroutines.flow.Flow
import models.entities.Top
import models.entities.User

/**
 * The logged-in user as stored locally; app.data.UserSessionRepository is the implementation.
 */
interface LocalProfileRepository {
    fun getLoggedUserId(): Int?

    fun getLoggedUserDetails(): Flow<User?>

    fun isLoggedIn(): Boolean

    fun canAccess(top: Top): Boolean

    /**
     * The logged-in user's role as the stored data gives it: 1 when they administer a hall, 2
     * when they only moderate one, null when they do neither or nobody is logged in.
     */
    suspend fun role(): Int?

    /** The logged-in user's id, or null for a guest (= getLoggedUserId). */
    fun currentUserId(): Int? = getLoggedUserId()

    /** Whether a user is logged in (= isLoggedIn); gates the actions that need a profile. */
    fun currentProfile(): Boolean = isLoggedIn()

    /** Whether the user may change [top] (= canAccess). */
    fun canEdit(top: Top): Boolean = canAccess(top)

    /** Whether the add-country action is offered: making a country visible needs a signed-in user. */
    fun isAddCountryAllowed(): Boolean

    /** Whether the hall screen offers adding and editing sectors: only to a hall administrator or moderator. */
    fun isAdmin(): Boolean
}
