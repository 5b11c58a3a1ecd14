/*
 * Immutable input for the sheet: users become cards, and the contents become top rows.
 */
package feature.events.ui

import models.entities.User
import topcard.TopPreviewCardContent

data class EventGroupBottomSheetState(
    val users: List<User>,
    val topPreviewCardContents: List<TopPreviewCardContent>,
)
