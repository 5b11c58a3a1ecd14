/*
 * Carries, as one immutable value, everything the UI shows for a top: its grades, people, photos
 * and comments, plus the flags deciding which actions appear.
 */
package ui.state

import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.datetime.Instant
import models.entities.Photo
import models.entities.PublishStatus
import models.entities.TopType
import models.entities.User

/**
 * Nullable author, deleteTime, finish and estimatedGrade stand for absent values, while the
 * collections use read-only kotlinx immutable interfaces so the state is not changed in place.
 */
data class TopState(
    val id: Int,
    val title: String,
    val grade: GradeLabel,
    val author: User?,
    val sectorId: Int,
    val status: PublishStatus,
    val createdTime: Instant,
    val deleteTime: Instant?,
    val photos: ImmutableCollection<Photo>,
    val finishedUsers: ImmutableCollection<User>,
    val comments: ImmutableCollection<TopCommentState>,
    val estimatedGrades: ImmutableCollection<GradeLabel>,
    val changeEnabled: Boolean,
    val finishEnabled: Boolean,
    val commentsEnabled: Boolean,
    val favorite: Boolean,
    val finish: TopType?,
    val estimatedGrade: GradeLabel?,
    /**
     * Нужно ли показать кнопку избранного
     */
    val favoriteEnabled: Boolean,
)
