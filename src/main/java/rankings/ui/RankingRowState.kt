/*
 * Holds everything one ranking row draws: user, rating, rank, bar fill, highlight flag.
 */
package rankings.ui

import models.entities.Rating
import models.entities.User

internal data class RankingRowState(
    val user: User,
    val rating: Rating,
    val position: Int,
    val progress: Float,
    val isLoggedUser: Boolean
)
