/*
 * Actions the avatar screen sends its view model: a finished crop with two rectangles, or a
 * preview answer.
 */
package app.avatar

import androidx.compose.ui.unit.IntRect

sealed interface AvatarUpdaterIntent {
    data class DoneClicked(val imageRect: IntRect, val selection: IntRect) : AvatarUpdaterIntent
    data object PreviewConfirmed : AvatarUpdaterIntent
    data object PreviewCancelled : AvatarUpdaterIntent
}
