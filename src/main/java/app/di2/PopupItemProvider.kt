/*
 * Holds one popup entry's text, enabled flag and click action.
 */
package app.di2

data class PopupItemProvider(
    val title: String,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
)
