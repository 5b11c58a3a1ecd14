/*
 * Holds the banned user, moderator and ban instant for one entry.
 */
package ban

import kotlinx.datetime.Instant
import models.entities.User

data class BanViewState(
    val user: User,
    val moderator: User,
    val date: Instant,
)
