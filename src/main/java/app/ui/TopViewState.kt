/*
 * Immutable display data for topView; badges hide when finish is null, favorite false or counts
 * zero.
 */
package app.ui

import models.entities.TopType
import models.entities.User
import ui.state.GradeLabel

data class TopViewState(
    val id: Int,
    val title: String,
    val grade: GradeLabel,
    val author: User?,
    val finish: TopType?,
    val favorite: Boolean,
    val commentsCount: Int,
    val finishesCount: Int,
)
