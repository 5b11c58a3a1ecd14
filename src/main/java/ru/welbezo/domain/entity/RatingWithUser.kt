/*
 * Pairs a rating with a user; neither field may be null.
 */
package ru.welbezo.domain.entity

import models.entities.Rating
import models.entities.User

data class RatingWithUser(
    val rating: Rating,
    val user: User
)
