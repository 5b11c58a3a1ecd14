package feature.events.ui

/**
 * What the group bottom sheet reports: a user or a top was chosen, or the sheet was dismissed.
 */
sealed interface EventGroupBottomSheetAction {
    data class OpenUser(val userId: Int) : EventGroupBottomSheetAction
    data class OpenTop(val topId: Int) : EventGroupBottomSheetAction
    data object Dismiss : EventGroupBottomSheetAction
}
