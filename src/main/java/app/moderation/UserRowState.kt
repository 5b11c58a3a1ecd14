/*
 * Pairs a user with whether that user is banned in this hall.
 */
package app.moderation

import models.entities.User

data class UserRowState(val user: User, val banned: Boolean)
