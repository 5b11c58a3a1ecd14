/*
 * Holds what one top preview row shows, including its finished and favorite flags.
 */
package topcard

data class TopPreviewCardContent(
    val topId: Int,
    val authorAvatarUrl: String?,
    val authorName: String?,
    val topTitle: String,
    val grade: String,
    val isFinished: Boolean,
    val isFavorite: Boolean,
)
