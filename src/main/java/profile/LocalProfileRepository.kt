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

    /** Whether the add-country action is offered: making a country visible needs a signed-in user. */
    fun isAddCountryAllowed(): Boolean

    /** Whether the hall screen offers adding and editing sectors: only to a signed-in user. */
    fun isAdmin(): Boolean
}
