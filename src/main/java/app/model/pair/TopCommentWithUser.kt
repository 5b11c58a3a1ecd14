/*
 * Pairs a top comment with the user it belongs to.
 */
package app.model.pair

import models.entities.TopComment
import models.entities.User

data class TopCommentWithUser (
    val comment: TopComment,
    val user: User
)
