package ui.state

import kotlinx.datetime.Instant
import models.entities.User

/**
 * Представление для UI комментария к трассе
 */
data class TopCommentState(
    val id: Int,
    val author: User,
    val createTime: Instant,
    val deleteEnabled: Boolean,
    val text: String,
)
