/*
 * Groups a user with a finish type and the moment of finishing.
 */
package ui.state

import kotlinx.datetime.Instant
import models.entities.TopType
import models.entities.User

data class FinishState(
    val user: User,
    val finishType: TopType,
    val finishDate: Instant,
)
