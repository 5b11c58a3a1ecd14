/*
 * Pairs a user with a role, where null means neither listed role.
 */
package moderation

import models.entities.User

data class UserRowState(
    val user: User,
    val role: UserRole?,
) {
    enum class UserRole {
        Admin,
        Moderator,
    }
}
