package app.di2

/**
 * Popup menu entry with a Message title, enabled by default, with an optional click action.
 */
data class PopupMenuItemState(
    val title: Message,
    val isEnabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
